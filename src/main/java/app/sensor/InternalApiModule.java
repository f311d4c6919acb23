package app.sensor;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null checks and equality of the Kotlin runtime under the names the callers use, plus the two
 * collector-set filters of the state factories, which hand on to SensorHelpers.
 */
public final class InternalApiModule {
    private InternalApiModule() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullMessage(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static Set filterByChecker(Set configurations, SensorChecker sensorChecker) {
        return SensorHelpers.filterByChecker(configurations, sensorChecker);
    }

    public static Set intersect(Set configurations, RecordingConfiguration configuration) {
        return SensorHelpers.filterSensors(configurations, configuration);
    }
}
