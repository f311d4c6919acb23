package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode;

import java.util.Map;

/**
 * The companion of RecordingConfiguration; it holds no state.
 */
public final class EngineConfigBuilder {

    /**
     * Builds the engine config SensorController starts the engine with: the SDK's event flags
     * ("exp_java_sensor_collection", "accelerometer_sampling_rate", "sensorflow_config_json", as
     * the SDK configuration publishes them) over the app's engine configuration.
     */
    public final RecordingConfiguration buildEngineConfig(InternalEngineConfiguration appConfig, Map eventConfig, boolean highSamplingRateAvailable) {
        SensorHelpers.checkParameterNotNull(appConfig, "appConfig");
        SensorHelpers.checkParameterNotNull(eventConfig, "eventConfig");
        Object javaSide = eventConfig.get("exp_java_sensor_collection");
        Object rate = eventConfig.get("accelerometer_sampling_rate");
        PipelineConfig pipelineConfig = appConfig.enableExperimentalSemlAlgorithms ? PipelineConfig.UNIFIED : PipelineConfig.B;
        SinkMode target = appConfig.etEnabled ? SinkMode.TICK : SinkMode.EVENT_DATA;
        return new RecordingConfiguration(pipelineConfig, Boolean.TRUE.equals(javaSide), eventConfig.get("sensorflow_config_json") != null, target, highSamplingRateAvailable, rate instanceof Number ? ((Number) rate).intValue() : -1);
    }
}
