/*
 * Writes log records to Android logcat, appending any call-site map to the message and
 * percent-encoding characters outside a small allowed set. Priorities 2 and 3 produce no logcat
 * output, 4 to 6 map to info, warn and error, and every other value goes to wtf; any exception
 * thrown while logging is swallowed.
 */
package com.talvario.mobilesdk.drivedetector.logger.internal;

import android.net.Uri;
import android.util.Log;

import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogData;
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogDataLogger;

import java.util.Map;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class LogcatLogger implements LogDataLogger {
    public static final LogcatLogger INSTANCE = new LogcatLogger();

    private LogcatLogger() {
    }

    /**
     * An empty map adds nothing; otherwise a space and the map's toString follow, so message ok
     * with call site {line=12} becomes ok {line=12}.
     */
    private final String asCallSite(Map<String, String> map) {
        if (!map.isEmpty()) {
            return " " + map;
        }
        return "";
    }

    /**
     * Uri.encode keeps letters, digits and the listed punctuation and percent-encodes everything
     * else, so a newline in a message becomes %0A.
     */
    private final String neutralize(String message) {
        return Uri.encode(message, " .,:;()[]{}'\"-_/");
    }

    @Override // com.talvario.mobilesdk.drivedetector.logger.tminternal.LogDataLogger
    public void log(LogData logData) {
        Intrinsics.checkNotNullParameter(logData, "logData");
        String message = logData.getMessage();
        LogcatLogger logcatLogger = INSTANCE;
        String fullMessage = message + logcatLogger.asCallSite(logData.getCallSiteInfo());
        try {
            switch (logData.getPriority()) {
                case 2:
                case 3:
                    // Verbose and debug entries are not written to logcat
                    logData.getLogSource();
                    logcatLogger.neutralize(fullMessage);
                    logData.getThrowable();
                    break;
                case 4:
                    Log.i(logData.getLogSource(), logcatLogger.neutralize(fullMessage), logData.getThrowable());
                    break;
                case 5:
                    Log.w(logData.getLogSource(), logcatLogger.neutralize(fullMessage), logData.getThrowable());
                    break;
                case 6:
                    Log.e(logData.getLogSource(), logcatLogger.neutralize(fullMessage), logData.getThrowable());
                    break;
                default:
                    Log.wtf(logData.getLogSource(), logcatLogger.neutralize(fullMessage), logData.getThrowable());
                    break;
            }
        } catch (Throwable e) {
            // The failure is wrapped and dropped, so an error inside logging never propagates to
            // the caller.
            ResultKt.createFailure(e);
        }
    }
}
