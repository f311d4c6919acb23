/*
 * Builds filter engine parameters from the recording configuration and an SDK settings map.
 * Variant 0 and all other variants differ in one configuration flag, the third, and in the
 * fallback JSON used when the map holds no string under filterengine_config_json.
 */
package app.sensor;

import java.util.Map;

public final class FilterConfigFactory implements FilterEngineParamsFactory {
    public final int variant;

    public FilterConfigFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final FilterEngineConfigParams create(RecordingConfiguration recordingConfiguration, Map map, boolean enabled) {
        switch (this.variant) {
            case 0: {
                SensorHelpers.checkParameterNotNull(recordingConfiguration, "recordingConfiguration");
                SensorHelpers.checkParameterNotNull(map, "sdkConfiguration");
                Object value = map.get("filterengine_config_json");
                // Only a String value is taken; a value of any other type, or a missing key, leads
                // to the fallback below.
                String configJson = value instanceof String ? (String) value : null;
                if (configJson == null) {
                    configJson = "";
                }
                // The second argument inverts javaSideFeSensorCollection, e.g. a configuration
                // with it set to true yields false here.
                return new FilterEngineConfigParams(new app.events.FilterEngineConfiguration(true, true, false, enabled, configJson, -1), !recordingConfiguration.javaSideFeSensorCollection);
            }
            default: {
                SensorHelpers.checkParameterNotNull(recordingConfiguration, "recordingConfiguration");
                SensorHelpers.checkParameterNotNull(map, "sdkConfiguration");
                Object value = map.get("filterengine_config_json");
                String configJson = value instanceof String ? (String) value : null;
                if (configJson == null) {
                    // With a unified pipeline and no JSON in the map, the engine gets a JSON
                    // object that sets impact_detection to 0; otherwise it gets an empty string.
                    configJson = app.work.state.EngineHelpers.isUnifiedPipeline(recordingConfiguration.pipelineConfig) ? "{\"impact_detection\" : 0}" : "";
                }
                return new FilterEngineConfigParams(new app.events.FilterEngineConfiguration(true, true, true, enabled, configJson, -1), !recordingConfiguration.javaSideFeSensorCollection);
            }
        }
    }
}
