/*
 * Plugs the accelerometer into the SensorCollector base. It supplies the injected sensor provider,
 * converter and time provider through the overridden getters, and turns each raw SensorEvent into
 * an AccelerometerData item whose axes have their signs flipped.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import org.jetbrains.annotations.NotNull;

/**
 * Converts [SensorEvent] events into [AccelerometerData] items with negated axis values.
 */
public final class SensorEventConverter2 extends SensorCollector {
    public final SensorTypeFlowFactory sensorProvider;
    public final SensorEventConverter dataConverter;
    public final TimingSource timeProvider;
    /**
     * The type is fixed to the accelerometer, and getSensorRate always returns it.
     */
    public final int sensorType = Sensor.TYPE_ACCELEROMETER;

    public SensorEventConverter2(@NotNull SensorTypeFlowFactory sensorProvider, @NotNull SensorEventConverter dataConverter, @NotNull TimingSource timeProvider) {
        SensorHelpers.checkParameterNotNull(sensorProvider, "sensorProvider");
        SensorHelpers.checkParameterNotNull(dataConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        this.sensorProvider = sensorProvider;
        this.dataConverter = dataConverter;
        this.timeProvider = timeProvider;
    }

    @Override
    @NotNull
    public final BaseData createData(@NotNull SensorEventConverter receiver, @NotNull SensorEvent event) {
        SensorHelpers.checkParameterNotNull(receiver, "<this>");
        SensorHelpers.checkParameterNotNull(event, "event");
        // Each axis is negated, so raw values (1.5, -2.0, 9.8) become (-1.5, 2.0, -9.8). The
        // event's own timestamp is kept, and the string and the zero are the same for every item.
        // The event must carry at least three values, or the indexing throws.
        return new AccelerometerData(event.timestamp, -event.values[0], -event.values[1], -event.values[2], "UNKNOWN", 0);
    }

    @Override
    @NotNull
    public final SensorTypeFlowFactory getSensorManager() {
        return this.sensorProvider;
    }

    @Override
    @NotNull
    public final SensorEventConverter getSensorType() {
        return this.dataConverter;
    }

    @Override
    @NotNull
    public final TimingSource getTimeProvider() {
        return this.timeProvider;
    }

    @Override
    public final int getSensorRate() {
        return this.sensorType;
    }
}
