/*
 * Builds SensorEvent objects from raw values. It asks a creator for an empty event sized to the
 * value count, fills in the timestamp, accuracy and values, and attaches the platform's default
 * sensor for the requested type. Sensor lookups are cached by type for the object's lifetime.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import java.util.LinkedHashMap;

public final class FakeSensorEventFactory implements SensorEventFactory {

    /**
     * Keyed by boxed sensor type. A null result from the sensor manager is stored too, but a null
     * entry reads the same as a missing one, so that type is looked up again on the next call.
     */
    public final LinkedHashMap sensorCache = new LinkedHashMap();
    public final SensorManager sensorManager;
    public final SensorEventCreator fakeSensorEventProvider;

    public FakeSensorEventFactory(SensorManager sensorManager, SensorEventCreator fakeSensorEventProvider) {
        SensorHelpers.checkParameterNotNull(sensorManager, "sensorManager");
        SensorHelpers.checkParameterNotNull(fakeSensorEventProvider, "fakeSensorEventProvider");
        this.sensorManager = sensorManager;
        this.fakeSensorEventProvider = fakeSensorEventProvider;
    }

    @Override
    public SensorEvent createSensorEvent(long timestamp, float[] values, int sensorType, int accuracy) {
        SensorHelpers.checkParameterNotNull(values, "values");
        SensorEvent sensorEvent = this.fakeSensorEventProvider.createSensorEvent(values.length);
        sensorEvent.timestamp = timestamp;
        sensorEvent.accuracy = accuracy;
        float[] eventValues = sensorEvent.values;
        SensorHelpers.checkNotNullMessage(eventValues, "values");
        // Copies every input value, so the event's array must hold at least values.length
        // elements; it was requested with exactly that count above.
        System.arraycopy(values, 0, eventValues, 0, values.length);
        LinkedHashMap linkedHashMap = this.sensorCache;
        Integer sensorTypeKey = sensorType;
        Object cachedSensor = linkedHashMap.get(sensorTypeKey);
        if (cachedSensor == null) {
            cachedSensor = this.sensorManager.getDefaultSensor(sensorType);
            linkedHashMap.put(sensorTypeKey, cachedSensor);
        }
        sensorEvent.sensor = (Sensor) cachedSensor;
        return sensorEvent;
    }
}
