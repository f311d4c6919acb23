/*
 * Acceleration collector for a SensorCollector: it supplies its dependencies and a fixed rate
 * through getters, and turns each SensorEvent into UserAccelerationData.
 */
package app.sensor;

import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

public final class UserAccelerationCollector extends SensorCollector {
    public final SensorTypeFlowFactory sensorFlowFactory;
    public final SensorEventConverter dataConverter;
    public final TimingSource timeProvider;
    public final int sensorRate;

    public UserAccelerationCollector(SensorTypeFlowFactory sensorTypeFlowFactory, SensorEventConverter sensorEventConverter, TimingSource timingSource) {
        SensorHelpers.checkParameterNotNull(sensorTypeFlowFactory, "sensorProvider");
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timingSource, "timeProvider");
        this.sensorFlowFactory = sensorTypeFlowFactory;
        this.dataConverter = sensorEventConverter;
        this.timeProvider = timingSource;
        // Fixed at 10 for every instance and returned as is by getSensorRate.
        this.sensorRate = 10;
    }

    @Override // app.sensor.SensorCollector
    public final BaseData createData(SensorEventConverter sensorEventConverter, SensorEvent sensorEvent) {
        SensorHelpers.checkParameterNotNull(sensorEventConverter, "<this>");
        SensorHelpers.checkParameterNotNull(sensorEvent, "event");
        float[] fArr = sensorEvent.values;
        // Needs at least three values. Each axis is negated, so (0.5, -9.8, 3.0) becomes (-0.5,
        // 9.8, -3.0), with the event timestamp kept and the last two fields fixed at "UNKNOWN" and
        // 0.
        return new UserAccelerationData(sensorEvent.timestamp, -fArr[0], -fArr[1], -fArr[2], "UNKNOWN", 0L);
    }

    @Override // app.sensor.SensorCollector
    public final SensorEventConverter getSensorType() {
        // Returns the converter passed in as dataConverter.
        return this.dataConverter;
    }

    @Override // app.sensor.SensorCollector
    public final int getSensorRate() {
        return this.sensorRate;
    }

    @Override // app.sensor.SensorCollector
    public final SensorTypeFlowFactory getSensorManager() {
        return this.sensorFlowFactory;
    }

    @Override // app.sensor.SensorCollector
    public final TimingSource getTimeProvider() {
        return this.timeProvider;
    }
}
