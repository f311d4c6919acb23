/*
 * Manages one periodic WorkManager job, unique under the name "TickFilePurgeWorker", that runs
 * TickFilePurgeWorker every 12 hours. start() cancels that job and stop() schedules it. The shared
 * unique name is what links the two calls.
 */
package app.sensor;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.TickFilePurgeWorker;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TickPurgeScheduler implements Startable4 {
    public final WorkManager workManager;

    public TickPurgeScheduler(WorkManager workManager) {
        SensorHelpers.checkParameterNotNull(workManager, "workManager");
        this.workManager = workManager;
    }

    @Override
    public final void start() {
        this.workManager.cancelUniqueWork("TickFilePurgeWorker");
    }

    @Override
    public final void stop() {
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        LinkedHashSet triggers = new LinkedHashSet();

        SensorHelpers.checkParameterNotNull(networkType, "networkType");

        Set uniqueTriggers = kotlin.collections.CollectionsKt.toSet(triggers);
        // Only the network type is set, and it is set to not required. The four false flags add no
        // charging, idle, battery or storage condition, and the content-trigger set is empty.
        Constraints constraints = new Constraints(networkType, false, false, false, false, -1L, -1L, uniqueTriggers);

        // Failed runs are retried with exponential backoff from a one-minute base, so the waits
        // grow roughly as 1, 2, 4 minutes and onward, within WorkManager's own limits.
        PeriodicWorkRequest purgeRequest = new PeriodicWorkRequest.Builder(
            TickFilePurgeWorker.class,
            12L,
            TimeUnit.HOURS
        )
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES)
            .build();

        // The work spec's string form is logged at error level before enqueueing.
        Map logData = CommonUtils.singletonMap("workRequest", purgeRequest.getWorkSpec().toString());
        LoggerFacade.instance.logError(
            TickPurgeScheduler.class.getSimpleName(),
            "Enqueuing tick purge worker",
            logData,
            null
        );

        // KEEP leaves an existing unfinished job with this name in place and discards the new
        // request. Repeated stop() calls without a start() in between therefore do not reset the
        // 12-hour schedule.
        ExistingPeriodicWorkPolicy policy = ExistingPeriodicWorkPolicy.KEEP;
        this.workManager.enqueueUniquePeriodicWork("TickFilePurgeWorker", policy, purgeRequest);
    }
}
