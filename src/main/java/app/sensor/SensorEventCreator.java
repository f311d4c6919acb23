package app.sensor;

import android.hardware.SensorEvent;

/**
 * Creates empty SensorEvent objects holding the given number of values, for replayed samples.
 */
public interface SensorEventCreator {
    SensorEvent createSensorEvent(int valueCount);
}
