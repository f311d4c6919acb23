package app.sensor;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Applies the current recording configuration to a set of collector configurations.
 */
public final class RecordingConfigApplier {

    private RecordingConfigApplier() {
    }

    /**
     * Applies the recording configuration's accelerometer rate: a positive rate replaces the rate
     * of every accelerometer collector, and -1 (the default) leaves the set as it is. The order of
     * the set is kept.
     */
    public static Set applyRecordingConfig(Set configurations, RecordingConfiguration configuration) {
        int rate = configuration.accelerometerSamplingRate;
        Set result = new LinkedHashSet();
        for (Object item : configurations) {
            if (rate > 0 && item instanceof AccelerometerConfiguration) {
                result.add(new AccelerometerConfiguration(rate));
            } else {
                result.add(item);
            }
        }
        return result;
    }
}
