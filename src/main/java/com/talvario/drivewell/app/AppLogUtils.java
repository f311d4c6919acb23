package com.talvario.drivewell.app;

import com.talvario.sdk.CLog;

/**
 * Verbose logging helpers of the SDK's classes: each logs prefix and value as one message. Unlike
 * AppUtils2 they need nothing of the app, so the SDK can use them before the app is built.
 */
public abstract class AppLogUtils
{
    public static void logVerbose(String prefix, String message, String tag) {
      CLog.v(tag, new StringBuilder(prefix).append(message).toString());
    }

    public static void logVerboseBoolean(String message, boolean value, String tag) {
      CLog.v(tag, new StringBuilder(message).append(value).toString());
    }
}
