package app.sensor;

/**
 * Sensor-presence questions. SensorAvailability answers them from SensorManager.
 */
public interface SensorChecker {
    boolean hasSignificantMotionSensor();

    boolean hasRotationVectorSensor();

    boolean hasGameRotationSensor();

    boolean hasGyroscope();

    boolean hasAccelerometer();

    boolean hasLinearAccelerationSensor();

    boolean hasMagnetometer();

    /**
     * Enhanced trip recording samples the accelerometer and the gyroscope, so it is supported only
     * where both are present.
     */
    default boolean isSupported() {
        return hasAccelerometer() && hasGyroscope();
    }
}
