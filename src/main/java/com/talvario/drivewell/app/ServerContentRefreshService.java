package com.talvario.drivewell.app;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.drivewell.app.configuration.WorkManagerBaseConfig;
import com.talvario.sdk.CLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Single shared scheduler for one-time and periodic marketing content refreshes.
 */
public class ServerContentRefreshService extends WorkManagerBaseConfig {

    static final String TAG = "ServerContentRefreshService";

    // data key for the work manager input data that stores a flag stating
    // whether the upcoming work request is periodic or a one-time work request
    private static final String CONTENT_REFRESH_IS_REPEAT_KEY = "SERVER_CONTENT_REFRESH_IS_REPEATING_KEY";

    /**
     * A simple Worker object which calls the MarketingMaterialsManager whenever the periodic work
     * request kicks it off
     */
    public static class PeriodicRefreshWorker extends Worker
    {
        /**
         * Kept so doWork can read the input data that holds the repeat flag.
         */
        private final WorkerParameters mWorkerParams;

        public PeriodicRefreshWorker(Context context, WorkerParameters params) {
            super(context, params);

            mWorkerParams = params;
        }

        /** Runs the background thread to fetch material config from the server */
        @Override
        public ListenableWorker.Result doWork()
        {
            // pull with the isRepeat flag
            boolean isRepeat = mWorkerParams.getInputData().getBoolean(CONTENT_REFRESH_IS_REPEAT_KEY, false);

            // The flag only changes the log line; both kinds of request run the same fetch.
            if (isRepeat)
            {
                CLog.i(TAG, "doWork: periodic refresh of marketing materials");
            }
            else
            {
                CLog.i(TAG, "doWork: immediate refresh of marketing materials");
            }

            // fetch the marketing materials
            MarketingMaterialsManager.get(getApplicationContext()).fetchOnBackgroundThread();

            return ListenableWorker.Result.success();
        }
    }

    private ServerContentRefreshService() {

    }

    private static ServerContentRefreshService mServerContentRefreshService;
    public static ServerContentRefreshService getInstance() {
        // Created on first call and reused afterwards.
        if (mServerContentRefreshService == null) {
            mServerContentRefreshService = new ServerContentRefreshService();
        }
        return mServerContentRefreshService;
    }

    /** Use isRepeat flag to tell the worker which kind of work request was set in getInputData */
    @Override
    public Data getInputData(boolean isRepeat)
    {
        // use the same pattern as putting arguments into a fragment
        Map<String, Object> inputData = new HashMap<>();

        // doWork reads this key with a default of false, so a request built without it runs as a
        // one-time refresh.
        inputData.put(CONTENT_REFRESH_IS_REPEAT_KEY, isRepeat);

        Data ret = new Data(inputData);
        Data.toByteArrayInternal(ret);
        return ret;
    }

    /** Schedules a one-time refresh of the marketing content. */
    public void refreshNow(Context context)
    {
        OneTimeWorkRequest.Builder workerBuilder =
                getOneTimeWorkBuilder(PeriodicRefreshWorker.class);

        // With no builder, nothing is enqueued; the failure is only logged.
        if (workerBuilder == null)
        {
            CLog.e(TAG, "workerBuilder is null. Unable to refresh content. RETURNING!!!");
            return;
        }

        // The one-time name differs from the periodic name TAG, so neither kind of request
        // replaces or blocks the other.
        OneTimeWorkRequest request = (OneTimeWorkRequest) workerBuilder.build();

        // Enqueue the work request, keeping any pending one with the same name
        WorkManagerImpl.getInstance(context)
                .enqueueUniqueWork("ServerContentRefreshServiceisNow",
                        ExistingWorkPolicy.KEEP, request);

        CLog.v(TAG, "refreshNow: scheduled");
    }

    /** Schedules a periodic refresh of the marketing content. */
    public void refreshPeriodic(Context context)
    {
        // Because the enqueue below uses KEEP under the name TAG, a changed interval is ignored
        // while a periodic request with that name already exists.
        int fetchIntervalSeconds = DwApplication.mClientConfigManager.getDefaultFetchIntervalSeconds();

        // create a work request for a repeating (a.k.a Periodic) work
        // with the given release interval
        PeriodicWorkRequest request =
                getPeriodicWork(PeriodicRefreshWorker.class,
                        fetchIntervalSeconds);

        // With no request, nothing is scheduled and the previous periodic work, if any, stays in
        // place.
        if (request == null)
        {
            CLog.e(TAG, "PeriodicWorkRequest is null. RETURNING!!!");
            return;
        }

        // enqueue the request
        WorkManagerImpl.getInstance(context)
                .enqueueUniquePeriodicWork(TAG,
                        ExistingPeriodicWorkPolicy.KEEP,
                        request);

        CLog.v(TAG, "refreshPeriodic: scheduled " + fetchIntervalSeconds);
    }
}
