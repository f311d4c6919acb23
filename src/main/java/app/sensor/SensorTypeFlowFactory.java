package app.sensor;

/**
 * Builds a flow of values extracted from events of one sensor type under a sampling configuration.
 */
public interface SensorTypeFlowFactory {
    <T> kotlinx.coroutines.flow.Flow createFlow(int sensorType, SamplingConfiguration config,
                                                kotlin.jvm.functions.Function1 extractor);
}
