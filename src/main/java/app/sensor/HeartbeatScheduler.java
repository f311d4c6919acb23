/*
 * Manages the unique periodic WorkManager job named DailyHeartbeat, which runs
 * DailyHeartbeatWorker. start() cancels that job and stop() enqueues it, and each then logs its
 * outcome through LoggerFacade with the class's simple name as tag and an empty data map. Because
 * the work is unique by name, repeating either call leaves the same end state.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.heartbeat.DailyHeartbeatWorker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class HeartbeatScheduler implements Startable {
    public final androidx.work.WorkManager workManager;

    public HeartbeatScheduler(androidx.work.WorkManager workManager) {
        SensorHelpers.checkParameterNotNull(workManager, "workManager");
        this.workManager = workManager;
    }

    @Override
    public final void start() {
        // Cancelling by unique name works whether or not the job was ever enqueued.
        this.workManager.cancelUniqueWork("DailyHeartbeat");

        Map map = kotlin.collections.MapsKt.emptyMap();
        java.lang.String str = HeartbeatScheduler.class.getSimpleName();
        LoggerFacade.instance.logError(str, "Scheduled daily heartbeats cancelled", map, null);

        return;
    }

    @Override
    public final void stop() {
        Class klass = DailyHeartbeatWorker.class;
        // The job repeats every 4 hours, and a failed run is retried with exponential backoff
        // starting at 1 minute.
        androidx.work.PeriodicWorkRequest.Builder builder =
                new androidx.work.PeriodicWorkRequest.Builder((Class) klass, 4L, TimeUnit.HOURS);
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        androidx.work.PeriodicWorkRequest.Builder configuredBuilder =
                builder.setBackoffCriteria(backoffPolicy, 1L, TimeUnit.MINUTES);
        androidx.work.PeriodicWorkRequest periodicWorkRequest =
                configuredBuilder.build();

        // KEEP leaves an already enqueued DailyHeartbeat as it is, so repeated calls neither reset
        // its schedule nor add duplicates.
        ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy =
                ExistingPeriodicWorkPolicy.KEEP;
        this.workManager.enqueueUniquePeriodicWork("DailyHeartbeat",
                existingPeriodicWorkPolicy, periodicWorkRequest);

        Map map = kotlin.collections.MapsKt.emptyMap();
        java.lang.String str = HeartbeatScheduler.class.getSimpleName();
        LoggerFacade.instance.logError(str, "Daily heartbeats scheduled", map, null);

        return;
    }

}
