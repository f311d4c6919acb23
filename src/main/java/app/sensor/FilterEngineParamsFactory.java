/*
 * Builds filter-engine params from a recording configuration, metadata and an enabled flag.
 */
package app.sensor;

import java.util.Map;

public interface FilterEngineParamsFactory {
    FilterEngineConfigParams create(RecordingConfiguration configuration, Map<String, ?> metadata, boolean enabled);
}
