/*
 * Creates a TriggerSensorRecorder from a FlowFactory and a PayloadListener.
 */
package app.sensor;

public interface SensorStreamProvider {
    TriggerSensorRecorder create(FlowFactory flowFactory, PayloadListener payloadListener);
}
