/*
 * Named constants for Android system broadcast intent actions. Each wraps the platform action
 * string in a NamedConstant, so callers use typed action names.
 */
package app.sensor;

public final class SystemBroadcastAction extends NamedConstant {
    /**
     * Same string as PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.
     */
    public static final SystemBroadcastAction DEVICE_IDLE_MODE = new SystemBroadcastAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
    public static final SystemBroadcastAction ENTER_CAR_MODE = new SystemBroadcastAction("android.app.action.ENTER_CAR_MODE");
    /**
     * Matches TelephonyManager.ACTION_PHONE_STATE_CHANGED.
     */
    public static final SystemBroadcastAction PHONE_STATE = new SystemBroadcastAction("android.intent.action.PHONE_STATE");
    public static final SystemBroadcastAction POWER_CONNECTED = new SystemBroadcastAction("android.intent.action.ACTION_POWER_CONNECTED");
    public static final SystemBroadcastAction POWER_DISCONNECTED = new SystemBroadcastAction("android.intent.action.ACTION_POWER_DISCONNECTED");
    public static final SystemBroadcastAction POWER_SAVE_MODE = new SystemBroadcastAction("android.os.action.POWER_SAVE_MODE_CHANGED");
    /**
     * Matches LocationManager.PROVIDERS_CHANGED_ACTION.
     */
    public static final SystemBroadcastAction PROVIDERS_CHANGED = new SystemBroadcastAction("android.location.PROVIDERS_CHANGED");
    public static final SystemBroadcastAction SCREEN_OFF = new SystemBroadcastAction("android.intent.action.SCREEN_OFF");
    public static final SystemBroadcastAction SCREEN_ON = new SystemBroadcastAction("android.intent.action.SCREEN_ON");
    public static final SystemBroadcastAction USER_PRESENT = new SystemBroadcastAction("android.intent.action.USER_PRESENT");

    /**
     * Public, so callers can also wrap action strings not listed here.
     */
    public SystemBroadcastAction(String str) {
        super(str);
    }
}
