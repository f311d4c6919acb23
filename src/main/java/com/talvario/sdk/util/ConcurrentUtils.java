package com.talvario.sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.CLog;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's own threads: handler threads whose handlers log a failing message before it ends the
 * thread, and an Rx scheduler on the caller's looper.
 */
public final class ConcurrentUtils {

    private static final String TAG = "ConcurrentUtils";

    private ConcurrentUtils() {
    }

    /**
     * Waits for the latch; true when it reached zero in time. A timeout or an interrupt is
     * logged under tag with what was awaited, and thrown as an IllegalStateException when
     * throwOnTimeout is set.
     */
    public static boolean timedAwait(CountDownLatch latch, String tag, String what, long timeout, TimeUnit unit, boolean throwOnTimeout) {
        boolean done;
        try {
            done = latch.await(timeout, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            done = false;
        }
        if (!done) {
            CLog.w(tag, what + ": no answer within " + timeout + " " + unit);
            if (throwOnTimeout) {
                throw new IllegalStateException(tag + " " + what + " timed out");
            }
        }
        return done;
    }

    /**
     * A scheduler that runs work on the calling thread's looper (the main looper when the caller
     * has none), so results come back on the handler thread that subscribed.
     */
    public static Scheduler getScheduler() {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        return Schedulers.from(handler::post);
    }

    /**
     * A HandlerThread with a name and a daemon flag.
     */
    public static class MonitoredHandlerThread extends HandlerThread {
        public MonitoredHandlerThread(String name, boolean daemon) {
            super(name);
            setDaemon(daemon);
        }
    }

    /**
     * A Handler that knows the event it is handling (handleMessage names it with setEvent) and
     * logs, under its name, the event whose handling throws; the exception is then thrown on as
     * before.
     */
    public static class MonitoredHandler extends Handler {
        private final String name;
        private volatile String event;

        public MonitoredHandler(String name, Looper looper) {
            super(looper);
            this.name = name;
        }

        /** Names the event the current message stands for. */
        protected void setEvent(String event) {
            this.event = event;
        }

        @Override
        public void dispatchMessage(Message msg) {
            event = null;
            try {
                super.dispatchMessage(msg);
            } catch (RuntimeException e) {
                CLog.e(TAG, name + ": message " + msg.what + (event != null ? " (" + event + ")" : "") + " failed", e);
                throw e;
            }
        }
    }
}
