/*
 * Converts a public SensorEngineConfiguration into an InternalEngineConfiguration by copying its
 * base URL, playback mode, engine mode and upload configuration, and rejects null input.
 */
package app.sensor;

import app.events.SensorEngineConfiguration;

public final class SensorEngineConfigMapper implements ConverterFactory {
    @Override
    public InternalEngineConfiguration create(SensorEngineConfiguration sensorEngineConfiguration) {
        SensorHelpers.checkParameterNotNull(sensorEngineConfiguration, "sensorEngineConfiguration");
        return new InternalEngineConfiguration(sensorEngineConfiguration.baseUrl, sensorEngineConfiguration.sensorEnginePlaybackMode, sensorEngineConfiguration.sensorEngineMode, sensorEngineConfiguration.sensorEngineUploadConfiguration);
    }
}
