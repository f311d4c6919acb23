/*
 * enqueue schedules one unique request that needs a connected network. doWork then runs a
 * synchronous GET of the trip list path and parses the body with snake_case field names. It stores
 * the raw JSON and the fetch time under TripManager's keys, then posts the parsed list. A
 * non-success code or an IOException asks WorkManager to retry, while an uninitialized SDK ends
 * the work as failed.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.FieldNamingPolicy;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.io.IOException;

/**
 * Fetches the trip list from the app server after a NEW_RESULTS push, keeps it where TripManager
 * reads it and posts it on the SDK bus. A failed fetch is retried once the network is up.
 */
public class FetchNewResultsWorker extends Worker {
    private static final String TAG = "FetchNewResultsWorker";

    public FetchNewResultsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** A newer push replaces work still waiting. */
    public static void enqueue(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FetchNewResultsWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // REPLACE under the TAG name cancels any pending or running fetch of the same name, so
        // only the latest push's request survives.
        WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request);
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            // Failure rather than retry: this work ends, and only a later push enqueues another
            // fetch.
            return ListenableWorker.Result.failure();
        }
        Context context = getApplicationContext();
        try {
            PassThruRequester.SynchronousResponse response = PassThruRequester.get(context).synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET, TripManager.TRIP_LIST_PATH, null, null, null, false);
            // Any code other than GET's success code, another 2xx included, is retried.
            if (response.httpCode != PassThruRequester.REQUEST_METHOD.GET.getSuccessHttpResponseCode()) {
                CLog.w(TAG, "trip list fetch failed: " + response.httpCode);
                return ListenableWorker.Result.retry();
            }
            TripList tripList = GsonHelper.getBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
                    .fromJson(response.response, TripList.class);
            // The raw response string is stored rather than the parsed list, so readers parse it
            // again themselves.
            Sp.get(context).edit()
                    .putString(TripManager.KEY_TRIP_LIST, response.response)
                    .putLong(TripManager.KEY_TRIP_LIST_TIME, Clock.now())
                    .apply();
            BusProvider.getInstance().post(tripList);
            return ListenableWorker.Result.success();
        } catch (IOException e) {
            CLog.w(TAG, "trip list fetch failed: " + e.getMessage());
            return ListenableWorker.Result.retry();
        }
    }
}
