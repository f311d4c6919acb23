/*
 * Builds the wifi data flow from recording state changes. It reads recordingManager's flow for
 * "WifiInfoTupleCollector", drops items that repeat by their LastValueExtractor key, skips initial
 * states, and runs a MotionMonitorLambda for the latest state only. Each result goes to a
 * WifiInfoSource built from the downstream collector and this collector; createFlow itself reads
 * neither of the other two fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LastValueExtractor;
import com.dratetec.mobilesdk.sensorengine.internal.MotionMonitorLambda;

public final class WifiTupleCollector extends Collector {
    public final TimedValue filterEngineTimeProvider;
    public final WifiStateSource wifiTupleUtil;
    public final StateHolder recordingManager;

    public WifiTupleCollector(WifiStateSource wifiTupleUtil,
                              TimedValue filterEngineTimeProvider,
                              StateHolder recordingManager) {
        SensorHelpers.checkParameterNotNull(wifiTupleUtil, "wifiTupleUtil");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        this.wifiTupleUtil = wifiTupleUtil;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.recordingManager = recordingManager;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(CollectorConfiguration config) {
        // If the configuration is any other type, this cast throws ClassCastException.
        WifiInfoTupleConfig wifiConfig = (WifiInfoTupleConfig) config;
        // transformLatest cancels the block still running for the previous state when a newer
        // state arrives. A state whose transitionReason is null passes the filter, and an element
        // that is not a ConfiguredState fails its cast.
        kotlinx.coroutines.flow.Flow recordingFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(
                recordingManager.getFlow("WifiInfoTupleCollector"),
                LastValueExtractor.INSTANCE);
        // States entered as the initial state of a mode are skipped.
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.transformLatest(
                kotlinx.coroutines.flow.FlowKt.filter(recordingFlow, (state, continuation) -> !"Initial State".equals(((ConfiguredState) state).stateConfigParams.stateTransition.transitionReason)),
                new MotionMonitorLambda(wifiConfig, null));
        // Each collection of the returned flow runs the whole chain above again, starting from
        // recordingManager's flow.
        return (kotlinx.coroutines.flow.Flow) (collector, continuation) -> flow.collect(new WifiInfoSource(collector, this), continuation);
    }
}
