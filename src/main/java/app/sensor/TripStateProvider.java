/*
 * Builds a trip tuple flow from the driving state. Consecutive states with the same key collapse,
 * TripCountEmitter maps each remaining state, and scan folds the results into a running
 * StartStopTupleData. Tuples with a drive id start a ThrottledStateCollector run configured by the
 * StartStopTupleConfiguration. The whole chain is exposed through a channel bridge inside a cold
 * flow builder.
 */
package app.sensor;

import android.content.SharedPreferences;

import com.dratetec.mobilesdk.sensorengine.internal.ChannelCollectorBridge;
import com.dratetec.mobilesdk.sensorengine.internal.DrivingStateKeySelector;
import com.dratetec.mobilesdk.sensorengine.internal.MergeResultFunction;
import com.dratetec.mobilesdk.sensorengine.internal.ThrottledStateCollector;

import kotlinx.coroutines.flow.Flow;

public final class TripStateProvider extends Collector {
    public final StateFlowController drivingState;
    public final SharedPreferences sharedPreferences;
    public final ConfigTupleSource configTupleProvider;
    public final TimedValue filterEngineTimeProvider;
    public final TimeProvider timeProvider;

    public TripStateProvider(StateFlowController drivingState, TimeProvider timeProvider, TimedValue filterEngineTimeProvider, SharedPreferences sharedPreferences, ConfigTupleSource configTupleProvider) {
        SensorHelpers.checkParameterNotNull(drivingState, "drivingState");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        SensorHelpers.checkParameterNotNull(sharedPreferences, "sharedPreferences");
        SensorHelpers.checkParameterNotNull(configTupleProvider, "configTupleProvider");
        this.drivingState = drivingState;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.sharedPreferences = sharedPreferences;
        this.configTupleProvider = configTupleProvider;
    }

    @Override
    public final Flow createFlow(CollectorConfiguration flowConfig) {
        // The cast assumes the caller passes a StartStopTupleConfiguration; any other
        // configuration throws ClassCastException here.
        StartStopTupleConfiguration tupleConfiguration = (StartStopTupleConfiguration) flowConfig;
        // Null statuses are dropped first. After that, a state passes only when its key from
        // DrivingStateKeySelector differs from the previous state's key.
        Flow distinctStates = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.drivingState.getStatus()), DrivingStateKeySelector.INSTANCE);
        Flow caseFlow = (collector, continuation) -> distinctStates.collect(new TripCountEmitter(collector, this), continuation);
        // scan emits its seed first. The seed has a null drive id, so the filter below drops it
        // and only merged tuples go on.
        Flow tupleFlow = kotlinx.coroutines.flow.FlowKt.scan(caseFlow, new StartStopTupleData(null, false, -1), new MergeResultFunction(3, null));
        // With transformLatest, a new tuple cancels the ThrottledStateCollector run for the one
        // before. Tuples without a drive id are not passed on.
        kotlinx.coroutines.flow.Flow wrappedFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filter(tupleFlow, (tuple, continuation) -> ((StartStopTupleData) tuple).driveId != null), new ThrottledStateCollector(tupleConfiguration, null));
        ChannelCollectorBridge channelCollectorBridge = new ChannelCollectorBridge(wrappedFlow, null, this);
        // The flow builder makes the result cold: each collect runs the bridge block again.
        return kotlinx.coroutines.flow.FlowKt.flow(channelCollectorBridge);
    }
}
