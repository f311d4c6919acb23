package app.sensor;

/**
 * The sticky battery broadcast that BatteryInfoCollector observes.
 */
public final class BatteryBroadcastAction {
    public static final SystemBroadcastAction INSTANCE = new SystemBroadcastAction("android.intent.action.BATTERY_CHANGED");

    private BatteryBroadcastAction() {
    }
}
