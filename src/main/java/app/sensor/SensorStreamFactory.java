/*
 * Creates a RecordingSensorDecorator from a sensor-type flow factory and a payload listener.
 */
package app.sensor;

public interface SensorStreamFactory {
    RecordingSensorDecorator create(SensorTypeFlowFactory sensorTypeFlowFactory, PayloadListener payloadListener);
}
