/*
 * Holds only a config format version, which the no-argument constructor fixes at "1"; ConfigTuple
 * nests it under its "config" key.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;


import com.google.gson.annotations.SerializedName;

import app.sensor.SensorHelpers;

public final class SdkConfigTuple {

    @SerializedName(value = "config_version")
    private final String configVersion;

    public SdkConfigTuple() {
        configVersion = "1";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SdkConfigTuple)) return false;
        // All instances from the constructor hold "1", so any two of them compare equal and hash
        // alike.
        return SensorHelpers.equalsNullable(this.configVersion, ((SdkConfigTuple) o).configVersion);
    }

    @Override
    public final int hashCode() {
        // No null branch is needed because the constructor always assigns the field.
        return this.configVersion.hashCode();
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        sb.append("SdkConfigTuple(configVersion=");
        return sb.append(this.configVersion).append(')').toString();
    }
}
