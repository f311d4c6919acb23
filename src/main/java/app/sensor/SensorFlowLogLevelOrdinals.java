/*
 * Maps each SensorFlowLogLevel ordinal to a switch case number from 1 to 4.
 */
package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;

public abstract class SensorFlowLogLevelOrdinals {
    public static final int[] $SwitchMap$com$talvario$sdk$sensorflowinterface$SensorFlowLogLevel;

    static {
        // Sized by the runtime enum, so constants added later get slot 0, which matches no case.
        int[] is = new int[SensorFlowLogLevel.values().length];
        try {
            // Each entry has its own NoSuchFieldError catch, so a missing constant leaves only its
            // own slot at 0.
            is[SensorFlowLogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SensorFlowLogLevel.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SensorFlowLogLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SensorFlowLogLevel.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talvario$sdk$sensorflowinterface$SensorFlowLogLevel = is;
    }
}
