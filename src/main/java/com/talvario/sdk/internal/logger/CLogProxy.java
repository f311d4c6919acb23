/*
 * Adapts the CmtLogger interface to CLog: isLoggable reports every priority and tag as loggable,
 * so all filtering happens in log, which routes each message to the CLog method for its
 * android.util.Log priority.
 */
package com.talvario.sdk.internal.logger;

import android.util.Log;

import com.talvario.mobilesdk.core.api.logging.CmtLogger;
import com.talvario.sdk.CLog;

public final class CLogProxy implements CmtLogger {
    @Override
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable error) {
        // VERBOSE and unknown priorities match no case and are dropped silently.
        switch (priority) {
            case Log.DEBUG:
                CLog.d(tag, msg);
                break;
            case Log.INFO:
                CLog.i(tag, msg);
                break;
            case Log.WARN:
                CLog.w(tag, msg);
                break;
            case Log.ERROR:
                CLog.e(tag, msg, error);
                break;
            case Log.ASSERT: // treat ASSERT as an error
                CLog.e(tag, msg, error);
                break;
        }
    }
}
