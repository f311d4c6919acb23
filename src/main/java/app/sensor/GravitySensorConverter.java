/*
 * Turns raw gravity sensor events into GravityData records with the sign of every axis flipped,
 * and supplies the sensor manager, sensor type, rate and clock that the SensorCollector base reads
 * through its getters.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

public final class GravitySensorConverter extends SensorCollector {
    public final SensorTypeFlowFactory sensorProvider;
    public final SensorEventConverter dataConverter;
    public final TimeProvider timeProvider;
    public final int sensorCount;

    public GravitySensorConverter(
            SensorTypeFlowFactory sensorProvider,
            SensorEventConverter dataConverter,
            TimeProvider timeProvider) {
        SensorHelpers.checkParameterNotNull(sensorProvider, "sensorProvider");
        SensorHelpers.checkParameterNotNull(dataConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
        // A fixed value that getSensorRate returns unchanged; no constructor argument can alter
        // it.
        this.sensorCount = 9;
    }

    @Override
    public final BaseData createData(SensorEventConverter toBaseData, SensorEvent sensorEvent) {
        SensorHelpers.checkParameterNotNull(toBaseData, "<this>");
        SensorHelpers.checkParameterNotNull(sensorEvent, "event");
        // The event timestamp is copied as is, with no clock conversion, even though the
        // timeProvider is at hand.
        long timeUnixEpoch = sensorEvent.timestamp;
        float[] fArr = sensorEvent.values;
        // Each of the first three values is negated, so the array must hold at least three
        // entries; for values 0.1, -9.8, 0.3 the record gets x -0.1, y 9.8, z -0.3.
        float x = -fArr[0];
        float y = -fArr[1];
        float z = -fArr[2];
        // The last two arguments are constants, so every record carries the string UNKNOWN and the
        // number 0.
        return new GravityData(timeUnixEpoch, x, y, z, "UNKNOWN", 0L);
    }

    @Override
    public final SensorEventConverter getSensorType() {
        return this.dataConverter;
    }

    @Override
    public final int getSensorRate() {
        return this.sensorCount;
    }

    @Override
    public final SensorTypeFlowFactory getSensorManager() {
        return this.sensorProvider;
    }

    @Override
    public final TimeProvider getTimeProvider() {
        return this.timeProvider;
    }
}
