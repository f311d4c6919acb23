/*
 * Converts between Android SensorEvent objects and RecordedSensorData in both directions.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

public interface SensorDataConverter {
    RecordedSensorData toRecorded(SensorEvent sensorEvent);

    SensorEvent fromRecorded(RecordedSensorData recordedSensorData);
}
