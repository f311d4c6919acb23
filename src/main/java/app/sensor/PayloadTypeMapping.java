/*
 * Holds a lookup table from payload type ordinals to case numbers 1 through 8, in the order
 * listed. Each entry is set in its own try block, so a constant that is absent at run time leaves
 * its slot at 0 instead of stopping class loading.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.PayloadType;

public abstract class PayloadTypeMapping {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType;

    static {
        // Sized to the enum's run-time constant count, so every ordinal is a valid index; any
        // constant not listed below maps to 0.
        int[] ordinals = new int[PayloadType.values().length];
        try {
            ordinals[PayloadType.SENSOR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.TRIGGER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.GEOFENCING_EVENT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.PHONE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.DISPLAY.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[PayloadType.UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengine$internal$playback$model$PayloadType = ordinals;
    }
}
