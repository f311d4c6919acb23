package com.talvario.sdk.clog;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.CLog;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.Sdk;

import java.util.concurrent.TimeUnit;

/**
 * The work DeviceLogHandler schedules ("upload_device_logs"): sends the finished device log
 * files; when some are left over (a failed post), the work is retried.
 */
public class UploadDeviceLogsWorker extends Worker {
    private static final String TAG = "UploadDeviceLogsWorker";
    static final String WORK_NAME = "upload_device_logs";

    /**
     * Enqueues the upload on demand, as DeviceLogHandler does: unique work kept while one is
     * enqueued, on a connected network, backing off exponentially from 30 seconds.
     */
    public static void schedule(WorkManager workManager) {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UploadDeviceLogsWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build();
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, workRequest);
        CLog.i(TAG, "schedule: device log upload enqueued");
    }

    public UploadDeviceLogsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return ListenableWorker.Result.failure();
        }
        CLog.i(TAG, "doWork with Work id = " + getId());
        boolean leftOver = new CLogUploader(new DefaultCoreEnv(getApplicationContext())).uploadWaitingLogs();
        return leftOver ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }
}
