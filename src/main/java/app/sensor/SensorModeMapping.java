/*
 * Maps each SensorEnginePlaybackMode ordinal to a case number for switching on that enum by index:
 * NONE is 1, PLAYBACK 2 and RECORD 3.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode;

public abstract class SensorModeMapping {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode;

    // Switch table over SensorEnginePlaybackMode; constants missing at runtime are skipped
    static {
        // Sized from the enum at class load; an ordinal with no assigned case reads as 0, which
        // matches no case.
        int[] ordinals = new int[SensorEnginePlaybackMode.values().length];
        try {
            ordinals[SensorEnginePlaybackMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SensorEnginePlaybackMode.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SensorEnginePlaybackMode.RECORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$RecordingMode = ordinals;
    }
}
