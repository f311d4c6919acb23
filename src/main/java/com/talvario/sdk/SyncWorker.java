package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The work that Syncher schedules: one sync run (profile, vehicles, tags, device settings, config
 * and country), waited for on the worker's thread. A run with failures is retried.
 */
public class SyncWorker extends Worker {
    private static final String TAG = "SyncWorker";

    /** Longer than any sync run; a run still going then is retried. */
    private static final long TIMEOUT_MINUTES = 9;

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return ListenableWorker.Result.failure();
        }
        boolean recurring = getInputData().getBoolean("IS_RECURRING", false);
        CLog.i(TAG, "doWork recurring=" + recurring + " with Work id = " + getId());
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean needsReschedule = new AtomicBoolean(true);
        Syncher.get(getApplicationContext()).sync(new SyncCallback() {
            @Override
            public void finished(boolean reschedule) {
                needsReschedule.set(reschedule);
                done.countDown();
            }
        });
        try {
            if (!done.await(TIMEOUT_MINUTES, TimeUnit.MINUTES)) {
                CLog.w(TAG, "sync did not finish in time");
                return ListenableWorker.Result.retry();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        return needsReschedule.get() ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }
}
