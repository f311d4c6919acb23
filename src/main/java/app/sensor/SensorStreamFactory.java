package app.sensor;

/**
 * Takes the payload listener on each call, not at construction.
 */
public interface SensorStreamFactory {
    RecordingSensorDecorator create(SensorFlowFactory2 sensorFlowFactory2, PayloadListener payloadListener);
}
