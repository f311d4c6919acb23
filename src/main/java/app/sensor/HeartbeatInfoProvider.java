/*
 * Builds a fresh HeartbeatAdditionalInfo from the current device and SDK state on every call. Each
 * injected provider is read once per call. The location accuracy state and the pipeline type are
 * mapped to small codes, version settings are renamed with a _version suffix, and the remote
 * config JSON is hashed. Nothing is cached between calls.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionLevel;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.LinkedHashMap;
import java.util.Map;

import codec.Sha256Hex;
import kotlin.NoWhenBranchMatchedException;

public final class HeartbeatInfoProvider implements HeartbeatInfoProvider2 {

    public final NamedItem sdkModeManager;
    public final BatteryOptimizationProvider powerChecker;
    public final CodeProvider autoRevokePermissionChecker;
    public final Sized standbyBucketProvider;
    public final SourceProvider locationAccuracyStateProvider;
    public final app.events.ConfigStore sdkVersions;
    public final CurrentConfigProvider currentConfigProvider;
    public final SdkConfigurationSource sdkConfiguration;

    public HeartbeatInfoProvider(NamedItem sdkModeManager, BatteryOptimizationProvider powerChecker, CodeProvider autoRevokePermissionChecker, Sized standbyBucketProvider, SourceProvider locationAccuracyStateProvider, app.events.ConfigStore sdkVersions, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sdkModeManager, "sdkModeManager");
        SensorHelpers.checkParameterNotNull(powerChecker, "powerChecker");
        SensorHelpers.checkParameterNotNull(autoRevokePermissionChecker, "autoRevokePermissionChecker");
        SensorHelpers.checkParameterNotNull(standbyBucketProvider, "standbyBucketProvider");
        SensorHelpers.checkParameterNotNull(locationAccuracyStateProvider, "locationAccuracyStateProvider");
        SensorHelpers.checkParameterNotNull(sdkVersions, "sdkVersions");
        SensorHelpers.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        this.sdkModeManager = sdkModeManager;
        this.powerChecker = powerChecker;
        this.autoRevokePermissionChecker = autoRevokePermissionChecker;
        this.standbyBucketProvider = standbyBucketProvider;
        this.locationAccuracyStateProvider = locationAccuracyStateProvider;
        this.sdkVersions = sdkVersions;
        this.currentConfigProvider = currentConfigProvider;
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Throws NoWhenBranchMatchedException when the accuracy state or the pipeline type has an
     * ordinal outside the handled cases. New enum constants in either type therefore need handling
     * here.
     */
    @Override
    public HeartbeatData.HeartbeatAdditionalInfo getAdditionalInfo() {
        int accuracyCode;
        int knownAccuracyCode;
        RecordingConfiguration currentConfig = this.currentConfigProvider.getCurrentConfig();
        int powerState = this.powerChecker.exemptionState();
        int autoRevokeState = this.autoRevokePermissionChecker.code();
        String sdkMode = this.sdkModeManager.getName();
        int standbyBucket = this.standbyBucketProvider.size();
        LocationPermissionLevel accuracyState = (LocationPermissionLevel) this.locationAccuracyStateProvider.getSource();
        SensorHelpers.checkParameterNotNull(accuracyState, "<this>");

        // Ordinals 0 and 1 map to -1, ordinal 2 maps to 0, ordinal 3 maps to 1, and any other
        // ordinal throws. For example, a state with ordinal 3 gives an accuracyCode of 1.
        int accuracyOrdinal = accuracyState.ordinal();
        if (accuracyOrdinal != 0 && accuracyOrdinal != 1) {
            if (accuracyOrdinal == 2) {
                knownAccuracyCode = 0;
            } else {
                if (accuracyOrdinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                knownAccuracyCode = 1;
            }
            accuracyCode = knownAccuracyCode;
        } else {
            accuracyCode = -1;
        }

        Map<String, String> settings = this.sdkVersions.getSettings();
        // Presized from the settings count via expandCapacity. LinkedHashMap keeps the settings'
        // iteration order, so {core: x} becomes {core_version: x} in the same position.
        LinkedHashMap linkedHashMap = new LinkedHashMap(SensorHelpers.expandCapacity(settings.size()));
        for (Map.Entry entry : settings.entrySet()) {
            String key = (String) entry.getKey();
            String versionKey = new StringBuilder().append(key).append("_version").toString();
            linkedHashMap.put(versionKey, entry.getValue());
        }
        // toMap copies the entries into a new map, which is the one the result holds.
        Map versions = kotlin.collections.MapsKt.toMap(linkedHashMap);

        PipelineConfig pipelineType = currentConfig.pipelineConfig;
        SensorHelpers.checkParameterNotNull(pipelineType, "<this>");
        int pipelineOrdinal = pipelineType.ordinal();
        String pipelineName;
        // Ordinal 0 reports b and 1 reports unified; a new PipelineConfig constant throws until it
        // is handled here.
        if (pipelineOrdinal == 0) {
            pipelineName = "b";
        } else {
            if (pipelineOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            pipelineName = "unified";
        }

        // Reads the current value of the configuration state. A missing or non-string
        // sensorflow_config_json falls back to "{}", which is non-empty and therefore gets hashed;
        // only an empty string stored under that key produces a null hash.
        Map map = (Map) this.sdkConfiguration.events().getValue();
        SensorHelpers.checkParameterNotNull(map, "<this>");
        Object obj = map.get("sensorflow_config_json");
        String configValue = obj instanceof String ? (String) obj : null;
        String configJson = configValue == null ? "{}" : configValue;
        // The hash covers the raw JSON text. Identical text gives identical digests, but
        // equivalent JSON with different spacing or key order does not.
        String convertedConfig = configJson.length() == 0 ? null : Sha256Hex.of(configJson);
        // The two boolean config flags are sent as 1 for true and 0 for false.
        return new HeartbeatData.HeartbeatAdditionalInfo(
                powerState, autoRevokeState, sdkMode, standbyBucket, accuracyCode, versions, pipelineName,
                currentConfig.javaSideFeSensorCollection ? 1 : 0,
                currentConfig.externalDetector ? 1 : 0,
                convertedConfig
        );
    }
}
