package com.talvario.mobilesdk.drivedetector.util.tminternal.logging;

import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.channels.f_2;
import kotlinx.coroutines.channels.g_2;
import kotlinx.coroutines.channels.h_2;

import app.sensor.SensorHelpers;

public final class ChannelResultLogKt {
    /**
     * Logs at debug level only when obj is a g_2; any other value is ignored.
     */
    public static final <T> void logIfFailed_JslgfBc(Object obj, Logger log, String what) {
        SensorHelpers.checkParameterNotNull(log, "log");
        SensorHelpers.checkParameterNotNull(what, "what");
        if (obj instanceof g_2) {
            log.d(what + ": channel send failed", MapsKt.mapOf(new Pair("isFailure", String.valueOf(obj instanceof g_2)), new Pair("isClosed", String.valueOf(obj instanceof f_2))), h_2.a(obj));
        }
    }

    /**
     * Does exactly what logIfFailed_JslgfBc does with the same arguments.
     */
    public static final <T> void statsdIfFailed_JslgfBc(Object obj, Logger log, String what) {
        SensorHelpers.checkParameterNotNull(log, "log");
        SensorHelpers.checkParameterNotNull(what, "what");
        logIfFailed_JslgfBc(obj, log, what);
    }
}
