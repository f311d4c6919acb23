/*
 * Turns device idle mode broadcasts into a flow of power state values. The broadcast flow is
 * filtered to one action and mapped with this object as context. DeviceIdleModeEmitter runs
 * through onStart before any broadcast is collected. distinctUntilChanged then drops consecutive
 * equal values, so a broadcast that repeats the current state reaches no collector.
 */
package app.sensor;

import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.DeviceIdleModeEmitter;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class BroadcastPowerStateFlow implements FlowSource7 {
    public final SensorEventSource broadcastFlow;
    public final PowerManager powerManager;

    public BroadcastPowerStateFlow(SensorEventSource broadcastFlow, PowerManager powerManager) {
        Intrinsics.checkNotNullParameter(broadcastFlow, "broadcastFlow");
        Intrinsics.checkNotNullParameter(powerManager, "powerManager");
        this.broadcastFlow = broadcastFlow;
        this.powerManager = powerManager;
    }

    @Override
    public final Flow getFlow() {
        SystemBroadcastAction[] actions = {SystemBroadcastAction.DEVICE_IDLE_MODE};
        Flow flow = this.broadcastFlow.observe(actions);
        MappedFlow mappedFlow = new MappedFlow(flow, this, 5);
        DeviceIdleModeEmitter emitter = new DeviceIdleModeEmitter(this, null);
        return FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.onStart(mappedFlow, emitter));
    }
}
