/*
 * Supplies a SensorCollector with its sensor source, converter, time source and a fixed rate
 * value. It also maps each SensorEvent to GyroscopeData in createData.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

public final class GyroscopeCollector extends SensorCollector {
    public final SensorTypeFlowFactory sensorProvider;
    public final SensorEventConverter dataConverter;
    public final TimingSource timeProvider;
    /**
     * Always 4, set in the constructor and reported by getSensorRate.
     */
    public final int sensorType;

    public GyroscopeCollector(SensorTypeFlowFactory sensorProvider, SensorEventConverter dataConverter, TimingSource timeProvider) {
        SensorHelpers.checkParameterNotNull(sensorProvider, "sensorProvider");
        SensorHelpers.checkParameterNotNull(dataConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");

        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        this.sensorType = 4;
    }

    @Override
    public final BaseData createData(SensorEventConverter sensorEventConverter, SensorEvent sensorEvent) {
        // The converter argument is only null-checked; the mapping reads the event alone.
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "<this>");
        SensorHelpers.checkParameterNotNull(sensorEvent, "event");

        float[] values = sensorEvent.values;
        // Copies the event's nanosecond timestamp and its first three values; an event with fewer
        // than three values throws ArrayIndexOutOfBoundsException. The last two arguments are
        // constants, so every record carries "UNKNOWN" and 0.
        return new GyroscopeData(sensorEvent.timestamp, values[0], values[1], values[2], "UNKNOWN", 0L);
    }

    @Override
    public final SensorEventConverter getSensorType() {
        return this.dataConverter;
    }

    @Override
    public final int getSensorRate() {
        return this.sensorType;
    }

    @Override
    public final SensorTypeFlowFactory getSensorManager() {
        return this.sensorProvider;
    }

    @Override
    public final TimingSource getTimeProvider() {
        return this.timeProvider;
    }
}
