package com.talvario.mobilesdk.appstate.tminternal.appimportance;

import java.util.List;

import app.work.state.Preconditions;

import app.sensor.SensorHelpers;

public final class AppImportanceKt {
    public static final boolean isForeground(AppImportance see_what_is_call_by_this_method) {
        SensorHelpers.checkParameterNotNull(see_what_is_call_by_this_method, "<this>");
        // Only FOREGROUND and FOREGROUND_SERVICE count. VISIBLE, PERCEPTIBLE and TOP_SLEEPING
        // return false. The list is rebuilt on every call.
        List list = Preconditions.asList(new AppImportance[]{AppImportance.FOREGROUND, AppImportance.FOREGROUND_SERVICE});
        return list.contains(see_what_is_call_by_this_method);
    }
}
