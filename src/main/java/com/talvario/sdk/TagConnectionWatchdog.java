package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Ends a tag connection that stops making progress: each step arms it for the time the step may
 * take, and progress within a step kicks it, starting that time again. When the time runs out the
 * connection is aborted.
 */
class TagConnectionWatchdog {
    private static final String TAG = "TagConnectionWatchdog";

    private final TagConnectionManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onTimeout;
    private long armedMs = 0;
    private String step;

    TagConnectionWatchdog(TagConnectionManager manager) {
        this.manager = manager;
    }

    /** Gives the step timeoutMs from now. */
    synchronized void arm(long timeoutMs, String step) {
        this.armedMs = timeoutMs;
        this.step = step;
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, timeoutMs);
    }

    /** The step made progress: its time starts again. Does nothing while not armed. */
    synchronized void kick(String progress) {
        if (armedMs <= 0) {
            return;
        }
        CLog.v(TAG, "kick " + progress + " in " + step);
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, armedMs);
    }

    synchronized void stop() {
        armedMs = 0;
        handler.removeCallbacks(timeout);
    }

    private void onTimeout() {
        String timedOut;
        synchronized (this) {
            timedOut = step;
            armedMs = 0;
        }
        CLog.w(TAG, "no progress in " + timedOut + ": aborting the connection");
        manager.abort();
    }
}
