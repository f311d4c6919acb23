/*
 * Builds the battery and power-state flow for a battery collector configuration. It subscribes to
 * the power-save, power-connected and power-disconnected broadcasts and wraps them in a CaseFlow.
 * PowerStateFlowStart adds a step when collection starts. On each upstream value, transformLatest
 * restarts PowerModeFlowTransform. The transformed flow passes through DelegatingFlow, and a tuple
 * is dropped when its level, plugged, status, low and power-save values equal those of the
 * previous tuple.
 */
package app.sensor;

import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.BatteryTuple;
import com.dratetec.mobilesdk.sensorengine.internal.PowerModeFlowTransform;
import com.dratetec.mobilesdk.sensorengine.internal.PowerStateFlowStart;

import kotlinx.coroutines.flow.Flow;

public final class DeviceStateFlowSource extends Collector {
    public final SensorEventSource broadcastFlow;
    public final BuildInfo buildInfo;
    public final TimedValue filterEngineTimeProvider;
    public final PowerManager powerManager;
    public final StickyIntentFetcher stickyIntentFetcher;

    /**
     * Every collaborator is required, and the constructor throws on the first null before it
     * assigns any field.
     */
    public DeviceStateFlowSource(SensorEventSource sensorEventSource, BuildInfo buildMaster, PowerManager powerManager, TimedValue timedValue, StickyIntentFetcher stickyIntentFetcher) {
        SensorHelpers.parameterNotNull(sensorEventSource, "broadcastFlow");
        SensorHelpers.parameterNotNull(buildMaster, "buildMaster");
        SensorHelpers.parameterNotNull(powerManager, "powerManager");
        SensorHelpers.parameterNotNull(timedValue, "filterEngineTimeProvider");
        SensorHelpers.parameterNotNull(stickyIntentFetcher, "stickyIntentFetcher");
        this.broadcastFlow = sensorEventSource;
        this.buildInfo = buildMaster;
        this.powerManager = powerManager;
        this.filterEngineTimeProvider = timedValue;
        this.stickyIntentFetcher = stickyIntentFetcher;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow createFlow(CollectorConfiguration configuration) {
        // Any configuration that is not a BatteryConfiguration fails here with ClassCastException.
        BatteryConfiguration batteryConfiguration = (BatteryConfiguration) configuration;
        NamedConstant[] actions = {SystemBroadcastAction.POWER_SAVE_MODE, SystemBroadcastAction.POWER_CONNECTED, SystemBroadcastAction.POWER_DISCONNECTED};
        kotlinx.coroutines.flow.Flow broadcasts = this.broadcastFlow.observe(actions);
        CaseFlow caseFlow = new CaseFlow(broadcasts, this, 13);
        PowerStateFlowStart onStart = new PowerStateFlowStart(this, null);
        // transformLatest cancels the running transform block whenever a new broadcast arrives, so
        // only the newest power event finishes producing output.
        Flow transformed = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.onStart(caseFlow, onStart), new PowerModeFlowTransform(batteryConfiguration, this, null));
        return kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(new DelegatingFlow(transformed, this, batteryConfiguration),
                // Tuples differing only in their timestamp count as repeats.
                tuple -> java.util.Arrays.asList(((BatteryTuple) tuple).getLevel(), ((BatteryTuple) tuple).getPlugged(), ((BatteryTuple) tuple).getStatus(), ((BatteryTuple) tuple).isLow(), ((BatteryTuple) tuple).isPowerSave()));
    }
}
