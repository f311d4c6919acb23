/*
 * Turns raw magnetometer SensorEvents into MagnetometerData records. The base SensorCollector
 * drives collection using the sensor factory, the converter, the time source and the integer
 * returned by the getters below.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

public final class MagnetometerSensorCollector extends SensorCollector {
    public final SensorTypeFlowFactory sensorProvider;
    public final SensorEventConverter dataConverter;
    public final TimingSource timeProvider;
    public final int typeId;

    public MagnetometerSensorCollector(SensorTypeFlowFactory sensorTypeFlowFactory, SensorEventConverter sensorEventConverter, TimingSource timingSource) {
        SensorHelpers.checkParameterNotNull(sensorTypeFlowFactory, "sensorProvider");
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timingSource, "timeProvider");

        this.sensorProvider = sensorTypeFlowFactory;
        this.dataConverter = sensorEventConverter;
        this.timeProvider = timingSource;
        // Fixed at construction; getSensorRate returns it.
        this.typeId = 14;
    }

    @Override
    public SensorTypeFlowFactory getSensorManager() {
        return sensorProvider;
    }

    @Override
    public SensorEventConverter getSensorType() {
        return dataConverter;
    }

    @Override
    public TimingSource getTimeProvider() {
        return timeProvider;
    }

    @Override
    public int getSensorRate() {
        return typeId;
    }

    /**
     * The event must carry at least six values, or the array access throws
     * ArrayIndexOutOfBoundsException. Values 3 to 5 fill the first three float arguments and
     * values 0 to 2 the next three, so the two triples appear in reverse order of the event. The
     * last three arguments are always -1, "UNKNOWN" and 0, whatever the event holds.
     */
    @Override
    public BaseData createData(SensorEventConverter sensorEventConverter, SensorEvent sensorEvent) {
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "<this>");
        SensorHelpers.checkParameterNotNull(sensorEvent, "event");

        return new MagnetometerData(
                sensorEvent.accuracy,
                sensorEvent.timestamp,
                sensorEvent.values[3],
                sensorEvent.values[4],
                sensorEvent.values[5],
                sensorEvent.values[0],
                sensorEvent.values[1],
                sensorEvent.values[2],
                -1,
                "UNKNOWN",
                0L);
    }
}
