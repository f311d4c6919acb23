package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Feeds battery broadcasts into a flow. The configuration argument is never read.
 */
public final class BatteryInfoCollector extends FlowSource {
    public final BackupBootstrapper broadcastFlow;
    public final BatteryInfo batteryInfo;

    public BatteryInfoCollector(BackupBootstrapper broadcastFlow, BatteryInfo batteryInfo) {
        super();
        Intrinsics.checkNotNullParameter(broadcastFlow, "broadcastFlow");
        Intrinsics.checkNotNullParameter(batteryInfo, "batteryInfo");
        this.broadcastFlow = broadcastFlow;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public final Flow createFlow(NamedConstant configuration) {
        // Only the battery broadcast action is observed. Each broadcast is mapped through
        // MappingFlow together with this collector.
        SystemBroadcastAction[] actions = {BatteryBroadcastAction.INSTANCE};
        return new MappingFlow(this.broadcastFlow.observe(actions), this, 9);
    }
}
