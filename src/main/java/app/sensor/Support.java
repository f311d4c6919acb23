package app.sensor;

import java.util.Set;

/**
 * Static helpers of the engine's factories: argument checks and the narrowing of collector
 * configurations by the recording configuration and by the sensors present.
 */
public final class Support {
    private Support() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Keeps the configurations whose sensors the device has. */
    public static Set filterAvailable(Set configurations, SensorChecker sensorChecker) {
        return SensorHelpers.filterByChecker(configurations, sensorChecker);
    }

    /** Applies the recording configuration in force to the configurations. */
    public static Set filterByConfig(Set configurations, RecordingConfiguration currentConfig) {
        return SensorHelpers.filterSensors(configurations, currentConfig);
    }
}
