/*
 * Extension helper that classifies an AppImportance as foreground or not.
 */
package com.talvario.mobilesdk.appstate.tminternal.appimportance;

import java.util.List;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class AppImportanceKt {
    public static final boolean isForeground(AppImportance see_what_is_call_by_this_method) {
        Intrinsics.checkNotNullParameter(see_what_is_call_by_this_method, "<this>");
        // Only FOREGROUND and FOREGROUND_SERVICE count, so VISIBLE, PERCEPTIBLE and the rest
        // return false.
        List list = java.util.Arrays.asList(new AppImportance[]{AppImportance.FOREGROUND, AppImportance.FOREGROUND_SERVICE});
        return list.contains(see_what_is_call_by_this_method);
    }
}
