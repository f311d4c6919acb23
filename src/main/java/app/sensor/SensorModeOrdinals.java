/*
 * Maps each RecordingMode ordinal to a switch case number: ON 1, COLLECT_ONLY 2, OFF 3.
 */
package app.sensor;

public abstract class SensorModeOrdinals {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$SensorMode;

    static {
        // The array is indexed by RecordingMode ordinals despite the field's name. Any constant
        // not assigned below keeps 0.
        int[] is = new int[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.values().length];
        try {
            is[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.COLLECT_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode.OFF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$SensorMode = is;
    }
}
