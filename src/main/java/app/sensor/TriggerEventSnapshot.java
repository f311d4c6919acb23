/*
 * Copies a trigger event's timestamp and sensor type at construction, so later reads don't touch
 * the event object.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.TriggerEvent;

public final class TriggerEventSnapshot implements TimestampedCounter {

    public final long timestamp;
    public final int sensorType;

    public TriggerEventSnapshot(TriggerEvent src) {
        SensorHelpers.checkParameterNotNull(src, "src");
        this.timestamp = src.timestamp;
        Sensor sensorTypeInfo = src.sensor;
        // A missing sensor is recorded as -2; getSequence returns this stored type.
        this.sensorType = sensorTypeInfo != null ? sensorTypeInfo.getType() : -2;
    }

    @Override
    public long getTimestampMillis() {
        return this.timestamp;
    }

    @Override
    public int getSequence() {
        return this.sensorType;
    }
}
