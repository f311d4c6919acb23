/*
 * Converts between live Android sensor events and recorded sensor data. Recorded data is turned
 * back into events through the injected factory.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SensorEventMapper implements SensorDataConverter {

    public final SensorEventFactory fakeSensorEvents;

    @Override
    public final RecordedSensorData toRecorded(final SensorEvent sensorEvent) {
        SensorHelpers.checkParameterNotNull(sensorEvent, "sensorEvent");

        // Fields are copied unchanged; the timestamp keeps the sensor event's nanosecond units.
        long timestamp = sensorEvent.timestamp;
        int sensorType = sensorEvent.sensor.getType();
        String paramName = "values";

        float[] values = sensorEvent.values;
        SensorHelpers.checkNotNullMessage(values, paramName);

        // The value array is copied into a list, so later reuse of the event's array does not
        // alter the record.
        List valuesList = kotlin.collections.ArraysKt.toList(values);
        int accuracy = sensorEvent.accuracy;
        return new RecordedSensorData(timestamp, sensorType, accuracy, valuesList);
    }

    @Override
    public final SensorEvent fromRecorded(final RecordedSensorData recordedData) {
        SensorHelpers.checkParameterNotNull(recordedData, "recordedData");

        long timestamp = recordedData.getTimestamp();
        Collection valuesCollection = recordedData.getValues();
        SensorHelpers.checkParameterNotNull(valuesCollection, "<this>");
        // Sized from the collection, then filled in iteration order; an empty list gives a
        // zero-length array.
        float[] valuesArray = new float[valuesCollection.size()];

        Iterator iter = valuesCollection.iterator();
        int index = 0;
        while (iter.hasNext()) {
            // Each element only needs to be a Number; a double such as 0.1 is narrowed to the
            // nearest float.
            valuesArray[index] = ((Number) iter.next()).floatValue();
            index++;
        }

        int sensorType = recordedData.getSensorType();
        int accuracy = recordedData.getAccuracy();
        return this.fakeSensorEvents.createSensorEvent(timestamp, valuesArray, sensorType, accuracy);
    }

    public SensorEventMapper(final SensorEventFactory fakeSensorEvents) {
        SensorHelpers.checkParameterNotNull(fakeSensorEvents, "fakeSensorEvents");
        this.fakeSensorEvents = fakeSensorEvents;
    }

}
