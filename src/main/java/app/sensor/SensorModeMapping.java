package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;

public abstract class SensorModeMapping {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode;

    // Switch table over RecordingMode; constants missing at runtime are skipped
    static {
        // Sized by values().length so every ordinal has a slot. Ordinals not assigned below stay
        // 0, which matches no case label.
        int[] ordinals = new int[RecordingMode.values().length];
        try {
            ordinals[RecordingMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingMode.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecordingMode.RECORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode = ordinals;
    }
}
