package app.sensor;

/**
 * The name under which the engine graph, CollectorManager and CaseFlow know the battery
 * broadcast collector; the collector itself is {@link BatteryInfoCollector}.
 */
public final class BatteryBroadcastFlow extends BatteryInfoCollector {

    public BatteryBroadcastFlow(SensorEventSource broadcastFlow, ThresholdProvider batteryInfo) {
        super(broadcastFlow, batteryInfo);
    }
}
