/*
 * Declares building an Android SensorEvent from a timestamp, values, accuracy and sensor type.
 */
package app.sensor;

import android.hardware.SensorEvent;

public interface SensorEventFactory {
    SensorEvent createSensorEvent(long timestamp, float[] values, int accuracy, int sensorType);
}
