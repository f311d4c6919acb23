package com.talvario.sdk.util;

import com.talvario.sdk.CLog;

/**
 * Logs an uncaught exception through CLog before the handler that was in place takes it.
 */
public final class CMTUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CMTUncaughtException";

    private final Thread.UncaughtExceptionHandler previous;

    private CMTUncaughtExceptionHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /** Installs the handler once; a second call leaves the installed one in place. */
    public static synchronized void install() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CMTUncaughtExceptionHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CMTUncaughtExceptionHandler(current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CLog.e(TAG, "Uncaught Exception in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
