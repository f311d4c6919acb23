/*
 * Fills a lookup table once, at class load, from DrivingState ordinals to case numbers: DRIVING
 * gives 1, NOT_DRIVING gives 2, and any other constant gives 0.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.DrivingState;

/* Switch table for DrivingStatus ordinals. */
public abstract class DrivingStateMapping {
    public static final int[] $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingStatus;

    static {
        int[] table = new int[DrivingState.values().length];
        try {
            // If this constant is missing from the enum at run time, the catch skips it and its
            // slot stays 0.
            table[DrivingState.DRIVING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[DrivingState.NOT_DRIVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dratetec$mobilesdk$sensorengineinterface$internal$DrivingStatus = table;
    }
}
