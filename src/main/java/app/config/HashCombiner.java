package app.config;

import java.util.Set;
import app.sensor.RecordingConfiguration;

/**
 * Applies the current recording configuration to a set of collector configurations.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static Set applyConfig(Set configurations, RecordingConfiguration configuration) {
        return app.sensor.HashCombiner.applyRecordingConfig(configurations, configuration);
    }
}
