/*
 * Shared singleton pair whose first() is always DrivingState2.ONE_CMT_DRIVING and whose second()
 * is always DrivingState2.ONE_CMT_NOT_DRIVING.
 */
package app.sensor;

public final class DefaultSensorPresets implements StreamPair<NamedValue> {
    public static final DefaultSensorPresets instance = new DefaultSensorPresets();

    @Override
    public NamedValue first() {
        return DrivingState2.ONE_CMT_DRIVING;
    }

    @Override
    public NamedValue second() {
        return DrivingState2.ONE_CMT_NOT_DRIVING;
    }
}
