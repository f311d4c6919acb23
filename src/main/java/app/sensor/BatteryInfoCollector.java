/*
 * Builds a collector flow from the system broadcast source. createFlow subscribes only to the
 * battery broadcast action and wraps each downstream collector in an AndroidAutoConnectedMapper
 * that is also handed this collector. Both constructor arguments must be non-null.
 */
package app.sensor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public class BatteryInfoCollector extends Collector {
    public final SensorEventSource broadcastFlow;
    public final ThresholdProvider batteryInfo;

    public BatteryInfoCollector(SensorEventSource broadcastFlow, ThresholdProvider batteryInfo) {
        super();
        Intrinsics.checkNotNullParameter(broadcastFlow, "broadcastFlow");
        Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
        this.broadcastFlow = broadcastFlow;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public final Flow createFlow(CollectorConfiguration configuration) {
        // Only the battery broadcast action is observed. Each broadcast is mapped together with
        // this collector.
        SystemBroadcastAction[] actions = {BatteryBroadcastAction.INSTANCE};
        Flow upstream = this.broadcastFlow.observe(actions);
        // observe runs once, when createFlow is called, but upstream is collected again for each
        // collection of the returned flow, each time with a new mapper.
        return (collector, cont) -> upstream.collect(new AndroidAutoConnectedMapper(collector, (BatteryBroadcastFlow) this), cont);
    }
}
