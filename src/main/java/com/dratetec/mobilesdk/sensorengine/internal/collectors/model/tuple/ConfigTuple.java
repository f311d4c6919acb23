/*
 * Describes the running configuration as one "config_block" record. It holds a fixed format
 * version, a nested SdkConfigTuple, device identity in a nested DeviceTuple, UTC offset, app
 * version, a timestamp, a pipeline configuration string and two integer fields. Gson serializes
 * the nested tuples as JSON objects under "config" and "device". hashCode and toString call the
 * nested tuples' own methods, and equals passes them to SensorHelpers.equalsNullable, so a change
 * in those classes changes how config blocks compare.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;
import app.sensor.PersistentNamedTuple;
import app.sensor.Labeled;
import app.sensor.SensorHelpers;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

public final class ConfigTuple extends BaseData implements Tuple, Labeled, PersistentNamedTuple {
    @SerializedName(value = "version")
    private final String version;

    @SerializedName(value = "config")
    private final SdkConfigTuple config;

    @SerializedName(value = "device_id")
    private final String deviceId;

    @SerializedName(value = "utc_offset")
    private final String utcOffset;

    @SerializedName(value = "app_version")
    private final String appVersion;

    @SerializedName(value = "device")
    private final DeviceTuple device;

    @SerializedName(value = "ts")
    private final long ts;

    @SerializedName(value = "pipeline_config")
    private final String pipelineConfig;

    @SerializedName(value = "fe_java_sensor_collection")
    private final int feJavaSensorCollection;

    @SerializedName(value = "ext_drive_detector")
    private final int externalDriveDetector;

    public ConfigTuple(SdkConfigTuple config, String deviceId, String utcOffset, String appVersion, DeviceTuple device, long ts, String pipelineConfig, int feJavaSensorCollection, int externalDriveDetector) {
        // Only utcOffset and appVersion are checked. config, deviceId, device and pipelineConfig
        // may be null, and equals, hashCode and toString each handle that.
        SensorHelpers.checkParameterNotNull(utcOffset, "utcOffset");
        SensorHelpers.checkParameterNotNull(appVersion, "appVersion");
        // The version is fixed at "2" rather than taken from the caller, so every instance built
        // here reports the same value; this is also why hashCode can call version.hashCode()
        // without a null branch.
        this.version = "2";
        this.config = config;
        this.deviceId = deviceId;
        this.utcOffset = utcOffset;
        this.appVersion = appVersion;
        this.device = device;
        this.ts = ts;
        this.pipelineConfig = pipelineConfig;
        this.feJavaSensorCollection = feJavaSensorCollection;
        this.externalDriveDetector = externalDriveDetector;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConfigTuple)) return false;

        ConfigTuple configTuple = (ConfigTuple) o;

        if (!SensorHelpers.equalsNullable(this.version, configTuple.version)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.config, configTuple.config)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.deviceId, configTuple.deviceId)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.utcOffset, configTuple.utcOffset)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.appVersion, configTuple.appVersion)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.device, configTuple.device)) {
            return false;
        }
        // ts is compared directly, so two blocks built at different times are unequal even when
        // every setting matches.
        if (this.ts != configTuple.ts) return false;
        if (!SensorHelpers.equalsNullable(this.pipelineConfig, configTuple.pipelineConfig)) {
            return false;
        }
        if (this.feJavaSensorCollection != configTuple.feJavaSensorCollection) return false;
        return this.externalDriveDetector == configTuple.externalDriveDetector;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31; each nullable reference adds 0
        // when null.
        int result = this.version.hashCode() * 31;
        result = (result + (this.config == null ? 0 : this.config.hashCode())) * 31;
        result = (result + (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 31;
        result = (result + (this.utcOffset == null ? 0 : this.utcOffset.hashCode())) * 31;
        result = (result + (this.appVersion == null ? 0 : this.appVersion.hashCode())) * 31;
        result = (result + (this.device == null ? 0 : this.device.hashCode())) * 31;
        result = (result + Long.hashCode(this.ts)) * 31;
        result = (result + (this.pipelineConfig == null ? 0 : this.pipelineConfig.hashCode())) * 31;
        result = (result + Integer.hashCode(this.feJavaSensorCollection)) * 31;
        return result + Integer.hashCode(this.externalDriveDetector);
    }

    @Override
    public final String name() {
        return "config_block";
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigTuple(version=");
        sb.append(this.version);
        sb.append(", config=");
        sb.append(this.config);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", utcOffset=");
        sb.append(this.utcOffset);
        sb.append(", appVersion=");
        sb.append(this.appVersion);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", ts=");
        sb.append(this.ts);
        sb.append(", pipelineConfig=");
        sb.append(this.pipelineConfig);
        sb.append(", feJavaSensorCollection=");
        sb.append(this.feJavaSensorCollection);
        sb.append(", externalDriveDetector=");
        // The last value is an int, so finishWithInt appends it together with the closing
        // parenthesis.
        return CommonUtils.finishWithInt(sb, this.externalDriveDetector, ')');
    }
}
