/*
 * Clears the reporter's subscriptions whenever a forced upload is asked for. upload passes an
 * empty set to setSubscriptions on the reporter given at construction.
 */
package app.sensor;

import app.events.ForceUploader;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorSetReporterTrigger implements ForceUploader {
    public final SensorSubscriber collectorSetReporter;

    public CollectorSetReporterTrigger(SensorSubscriber sensorSubscriber) {
        SensorHelpers.checkParameterNotNull(sensorSubscriber, "collectorSetReporter");
        this.collectorSetReporter = sensorSubscriber;
    }

    @Override
    public final Object upload(Continuation continuation) {
        Object subscriptions = this.collectorSetReporter.setSubscriptions(kotlin.collections.SetsKt.emptySet(), continuation);
        // If the call suspended, its marker is handed upward so the caller is resumed later. A
        // result that arrives at once is swapped for Unit.
        return subscriptions == CoroutineSingletons.COROUTINE_SUSPENDED ? subscriptions : kotlin.Unit.INSTANCE;
    }
}
