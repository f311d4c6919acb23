package com.talvario.sdk.clog;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.CLog;
import com.talvario.sdk.DefaultCoreEnv;
import com.talvario.sdk.Sdk;


/**
 * The work DeviceLogHandler schedules ("upload_device_logs"): sends the finished device log
 * files; when some are left over (a failed post), the work is retried.
 */
public class UploadDeviceLogsWorker extends Worker {
    private static final String TAG = "UploadDeviceLogsWorker";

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
