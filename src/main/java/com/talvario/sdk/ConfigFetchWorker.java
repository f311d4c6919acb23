/*
 * Runs a WorkManager job that fetches configuration through ConfigFetcher, and fails immediately
 * when the SDK has not been initialized.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

public class ConfigFetchWorker extends Worker {
    private static final String TAG = "ConfigFetchWorker";
    public ConfigFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!Sdk.isInitialized()){
            Log.w(TAG, "SDK is not initialized");
            return ListenableWorker.Result.failure();
        }
        // The flag defaults to false, so work enqueued without it is logged as single-shot. The
        // flag only affects the log line.
        boolean isSingleShot = !getInputData().getBoolean("CONFIG_FETCH_IS_REPEATING_KEY", false);
        CLog.i(TAG, "doWork singleshot = " + isSingleShot + " with Work id = " + getId());
        ConfigFetchResult result = ConfigFetcher.getInstance(getApplicationContext()).fetch();
        CLog.i(TAG, "Config fetch result: " + result.toString());
        // Maps the fetch result's retry flag to WorkManager retry, and anything else to success.
        return result.retry ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        CLog.i(TAG, "stopped Worker with id = " + getId());
    }
}
