/*
 * Passes each sensor event through unchanged, and records collector lifecycle transitions in the
 * shared state tracker as a side effect.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorStateCallback;
import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class CollectorStateUpdater extends SensorEventProcessorBase {
    public final CollectorStateTracker stateTracker;

    public CollectorStateUpdater(CoroutineScope coroutineScope, CollectorStateTracker collectorStateTracker) {
        super(coroutineScope);
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(collectorStateTracker, "collectorStateTracker");
        this.stateTracker = collectorStateTracker;
    }

    @Override
    public final Object process(FilterInput context, BaseData baseData, Continuation dataEmitContinuation) {
        // Start, stop and fail events each set one state: STARTED, STOPPED or FAILED. Any other
        // BaseData subtype leaves the tracker untouched.
        if (!(baseData instanceof CollectorStartData)) {
            if (baseData instanceof CollectorStopData) {
                this.stateTracker.updateState(((CollectorStopData) baseData).getCollector(), CollectorState.STOPPED);
            } else if (baseData instanceof CollectorFailData) {
                this.stateTracker.updateState(((CollectorFailData) baseData).getCollector(), CollectorState.FAILED);
            }
            // The same object is returned in every branch, so downstream processors see the input
            // exactly as it arrived.
            return baseData;
        }
        // For start events the collector class is read through getState(), while stop and fail
        // events use getCollector().
        this.stateTracker.updateState(((CollectorStartData) baseData).getState(), CollectorState.STARTED);
        return baseData;
    }

    @Override
    public final kotlin.jvm.functions.Function1 createCollector() {
        // The callback receives this updater, so events it handles are routed back through
        // process.
        return new CollectorStateCallback(this);
    }
}
