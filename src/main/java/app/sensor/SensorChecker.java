package app.sensor;

/**
 * Sensor-presence questions. SensorAvailability answers them from SensorManager; the default
 * methods give the same answers under the names that callers use.
 */
public interface SensorChecker {
    boolean hasSensorType17();

    boolean hasRotationVectorSensor();

    boolean hasGameRotationSensor();

    boolean hasGyroscope();

    boolean hasAccelerometer();

    boolean hasLinearAccelerationSensor();

    boolean hasMagnetometer();

    default boolean isGyroscopeAvailable() {
        return hasGyroscope();
    }

    default boolean isAccelerometerAvailable() {
        return hasAccelerometer();
    }

    /** The step stream of the recording filters is the linear-acceleration sensor's. */
    default boolean isStepAvailable() {
        return hasLinearAccelerationSensor();
    }

    /**
     * Enhanced trip recording samples the accelerometer and the gyroscope, so it is supported only
     * where both are present.
     */
    default boolean isSupported() {
        return hasAccelerometer() && hasGyroscope();
    }
}
