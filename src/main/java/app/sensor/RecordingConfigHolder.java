/*
 * Holds the latest RecordingConfiguration delivered through onResult and serves it as the current
 * config. A read before any result, or after a null result, logs a warning and returns
 * DEFAULT_CONFIG without storing it.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkMode;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;


public final class RecordingConfigHolder implements ResultCallback, CurrentConfigProvider {
    public static final RecordingConfiguration DEFAULT_CONFIG = new RecordingConfiguration(PipelineConfig.B, false, false, SinkMode.BUFFERING, false, -1);
    public RecordingConfiguration config;

    @Override
    public final RecordingConfiguration getCurrentConfig() {
        // The field is read once into a local, so the null check and the return see the same
        // value.
        RecordingConfiguration recordingConfigurationInvoke = this.config;
        if (recordingConfigurationInvoke == null) {
            Logger.warn(RecordingConfigHolder.class.getSimpleName(), "Unexpected config read", kotlin.collections.MapsKt.emptyMap(), null);
            recordingConfigurationInvoke = DEFAULT_CONFIG;
        }
        return recordingConfigurationInvoke;
    }

    @Override
    public final void onResult(RecordingConfiguration recordingConfiguration) {
        this.config = recordingConfiguration;
    }
}
