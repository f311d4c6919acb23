package app.sensor;

import java.util.Set;

/**
 * Static helpers of the engine's state factories: argument checks, null-safe equality and the
 * narrowing of collector configurations.
 */
public final class Sdk {
    private Sdk() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Keeps the configurations whose sensors the device has. */
    public static Set filterRecordable(Set configurations, SensorChecker sensorChecker) {
        return SensorHelpers.filterByChecker(configurations, sensorChecker);
    }

    /** Applies the recording configuration in force to the configurations. */
    public static Set filterSensors(Set configurations, RecordingConfiguration currentConfig) {
        return SensorHelpers.filterSensors(configurations, currentConfig);
    }
}
