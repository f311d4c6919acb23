/*
 * Sensor collector that turns each sensor event into a pressure record from the event timestamp
 * and first value. It hands the base class its converter through getSensorType, its flow factory
 * through getSensorManager, its time provider and a fixed value of 6.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;

public final class PressureEventProcessor extends SensorCollector {

    public final int sensorType;
    public final SensorEventConverter dataConverter;
    public final SensorTypeFlowFactory sensorProvider;
    public final TimeProvider timeProvider;

    public PressureEventProcessor(SensorTypeFlowFactory sensorProvider, SensorEventConverter dataConverter, TimeProvider timeProvider) {
        SensorHelpers.checkParameterNotNull(sensorProvider, "sensorProvider");
        SensorHelpers.checkParameterNotNull(dataConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        // Fixed at 6 for every instance and returned by getSensorRate.
        this.sensorType = 6;
    }

    @Override
    public final SensorEventConverter getSensorType() {
        return this.dataConverter;
    }

    @Override
    public final SensorTypeFlowFactory getSensorManager() {
        return this.sensorProvider;
    }

    @Override
    public final int getSensorRate() {
        return this.sensorType;
    }

    @Override
    public final TimeProvider getTimeProvider() {
        return this.timeProvider;
    }

    @Override
    public final BaseData createData(SensorEventConverter sensorEventConverter, SensorEvent sensorEvent) {
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "<this>");
        SensorHelpers.checkParameterNotNull(sensorEvent, "event");
        // Reads only values[0], so an event with an empty values array throws here; "UNKNOWN" and
        // 0 fill the record's last two fields.
        return new PressureData(sensorEvent.timestamp, sensorEvent.values[0], "UNKNOWN", 0L);
    }
}
