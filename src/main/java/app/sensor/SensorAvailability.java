/*
 * Answers whether the device has each motion sensor type by asking SensorManager for a default
 * sensor of that type code.
 */
package app.sensor;

import android.hardware.SensorManager;

public final class SensorAvailability implements SensorChecker {
    public final SensorManager sensorManager;

    public SensorAvailability(SensorManager sensorManager) {
        SensorHelpers.checkParameterNotNull(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    public final boolean hasSensor(int sensorType) {
        // A null default sensor means the type is absent; no sensor is registered or opened here.
        return sensorManager.getDefaultSensor(sensorType) != null;
    }

    @Override public final boolean hasSignificantMotionSensor() {
        // The ints are android.hardware.Sensor type codes, and each check makes a fresh
        // SensorManager query.
        return hasSensor(17);
    }

    @Override public final boolean hasRotationVectorSensor() { return hasSensor(11); }

    @Override public final boolean hasGameRotationSensor() { return hasSensor(15); }

    @Override public final boolean hasGyroscope() { return hasSensor(4); }

    @Override public final boolean hasAccelerometer() { return hasSensor(1); }

    @Override public final boolean hasLinearAccelerationSensor() { return hasSensor(10); }

    @Override public final boolean hasMagnetometer() { return hasSensor(2); }
}
