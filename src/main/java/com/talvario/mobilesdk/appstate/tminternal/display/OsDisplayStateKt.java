/*
 * Extension helper that reports whether a display state is on by comparing its raw display state
 * code.
 */
package com.talvario.mobilesdk.appstate.tminternal.display;

import kotlin.jvm.internal.Intrinsics;

public final class OsDisplayStateKt {
    public static final boolean isOn(OsDisplayState see_what_is_call_by_this_method) {
        Intrinsics.checkNotNullParameter(see_what_is_call_by_this_method, "<this>");
        // 2 is android.view.Display.STATE_ON
        return see_what_is_call_by_this_method.getDisplayState() == 2;
    }
}
