/*
 * A periodic WorkManager job that runs every 30 minutes while the device charges and revives
 * background components if CmtService is not running. scheduleRecurring registers it as unique
 * work named after the class. With the KEEP policy, repeated calls leave an existing schedule
 * untouched. doWork first requires an initialized SDK and an authenticated user, then logs the
 * configuration state. If the service is down, it pokes the trip receiver, restarts the Bluetooth
 * scan if enough time has elapsed, starts the foreground service and signals the distraction
 * monitor, in that order.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker.Result;
import androidx.work.NetworkType;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public class BatteryChargingWorker extends Worker {
    public BatteryChargingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static EnqueuedWorkRequest scheduleRecurring(Context c) {
        CLog.i("BatteryChargingWorker", "scheduleRecurring");
        // The repeat interval is 30 minutes. The backoff is linear with a 20-minute base.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(BatteryChargingWorker.class, 30L, TimeUnit.MINUTES)
                .addTag("BatteryChargingWorker")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 20L, TimeUnit.MINUTES)
                // no network needed, runs only while charging
                .setConstraints(new Constraints(NetworkType.NOT_REQUIRED, true, false, false, false, -1L, -1L,
                        CollectionsKt.toSet(new LinkedHashSet<>())))
                .build();
        // KEEP means that once work with this name exists, this new request is not swapped in. The
        // returned id is always that of the request built here, paired with the enqueue Operation.
        Operation op = WorkManagerImpl.getInstance(c).enqueueUniquePeriodicWork("BatteryChargingWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
        return new EnqueuedWorkRequest(workRequest.getId(), op);
    }
    
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("BatteryChargingWorker", "SDK is not initialized");
            // An uninitialized SDK reports failure. An unauthenticated user below reports success,
            // because there is nothing to do.
            return Result.failure();
        }

        CLog.i("BatteryChargingWorker", "doWork");
        try {
            CoreEnv coreEnv = new DefaultCoreEnv(getApplicationContext());
            if (!coreEnv.getUserManager().isAuthenticated()) {
                CLog.w("BatteryChargingWorker", "User is not authenticated");
                return Result.success();
            }

            CLog.v("BatteryChargingWorker", "Checking services");
            ForegroundServiceBlocker blocker = ForegroundServiceBlocker.get(coreEnv);
            SdkConfigTupleBuilder tupleBuilder = SdkConfigTupleBuilder.getInstance(coreEnv);
            tupleBuilder.logState("BatteryChargingWorker");

            // A running service means the revival steps are skipped entirely.
            if (CmtService.isRunning()) {
                CLog.v("BatteryChargingWorker", "CmtService already running");
                return Result.success();
            }

            // poke is throttled to once per five minutes of uptime, so frequent charging runs do
            // not repeatedly bootstrap trip detection.
            BgTripReceiver.poke("BatteryChargingWorker", getApplicationContext());
            BtScanBootstrapper.get().restartIfElapsed(BtScanRestart.BATTERY_CHARGING);
            blocker.start();
            DistractionBtMonitor.getInstance(coreEnv.getContext()).onBackgroundEvent();
            return Result.success();
        } catch (Exception e) {
            // Any exception from the steps above is logged and reported as failure, with no retry
            // requested.
            CLog.e("BatteryChargingWorker", e.getMessage(), e);
            return Result.failure();
        }
    }
}
