/*
 * Builds a recording sensor source that feeds a payload listener.
 */
package app.sensor;

public interface SensorFactory3 {
    RecordingSensorSource create(final FlowSource motionSensorProvider, final PayloadListener sensorDataCollector);
}
