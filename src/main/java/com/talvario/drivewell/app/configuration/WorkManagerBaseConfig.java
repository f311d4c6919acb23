package com.talvario.drivewell.app.configuration;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * Base of the app's WorkManager schedulers: builds one-time and periodic requests for a worker
 * that need a network and carry the subclass's input data (with the repeat flag set for periodic
 * ones).
 */
public abstract class WorkManagerBaseConfig {

    public abstract Data getInputData(boolean isRepeat);

    protected Constraints getConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    public OneTimeWorkRequest.Builder getOneTimeWorkBuilder(Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequest.Builder(workerClass)
                .setConstraints(getConstraints())
                .setInputData(getInputData(false));
    }

    /** Null when the interval is not positive. */
    public PeriodicWorkRequest getPeriodicWork(Class<? extends ListenableWorker> workerClass, int intervalSeconds) {
        if (intervalSeconds <= 0) {
            return null;
        }
        return new PeriodicWorkRequest.Builder(workerClass, intervalSeconds, TimeUnit.SECONDS)
                .setConstraints(getConstraints())
                .setInputData(getInputData(true))
                .build();
    }
}
