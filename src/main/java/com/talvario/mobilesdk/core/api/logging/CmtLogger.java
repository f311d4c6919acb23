package com.talvario.mobilesdk.core.api.logging;

/**
 * Receives the SDK's log lines when passed to CmtCore.initialize. Priorities are those of
 * android.util.Log.
 */
public interface CmtLogger {
    boolean isLoggable(int priority, String tag);

    void log(int priority, String tag, String message, Throwable throwable);
}
