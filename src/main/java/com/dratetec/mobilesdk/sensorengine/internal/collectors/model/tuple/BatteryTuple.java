/*
 * Records one battery reading as twelve fields, most of them raw integer codes, ending with a
 * timestamp serialized under "ts". It labels itself "battery" through name(). The constructor
 * stores every argument as given with no checks, so technology may be null. equals and hashCode
 * both walk all twelve fields in declaration order; only level, plugged, status, isLow and
 * isPowerSave have getters.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;
import app.sensor.Labeled;
import app.sensor.SensorHelpers;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

public final class BatteryTuple extends BaseData implements Tuple, Labeled {
    @SerializedName(value = "level")
    private final int level;

    @SerializedName(value = "health")
    private final int health;

    @SerializedName(value = "plugged")
    private final int plugged;

    @SerializedName(value = "scale")
    private final int scale;

    @SerializedName(value = "present")
    private final boolean isPresent;

    @SerializedName(value = "status")
    private final int status;

    @SerializedName(value = "technology")
    private final String technology;

    @SerializedName(value = "temperature")
    private final int temperature;

    @SerializedName(value = "voltage")
    private final int voltage;

    @SerializedName(value = "low")
    private final boolean isLow;

    @SerializedName(value = "power_save")
    private final boolean isPowerSave;

    /**
     * Serialized under the short key "ts", not "timestamp".
     */
    @SerializedName(value = "ts")
    private final long timestamp;

    /**
     * Values are stored exactly as passed and no range is enforced, so level is not bounded by
     * scale here.
     */
    public BatteryTuple(int level, int health, int plugged, int scale, boolean isPresent, int status, String technology, int temperature, int voltage, boolean isLow, boolean isPowerSave, long timestamp) {
        this.level = level;
        this.health = health;
        this.plugged = plugged;
        this.scale = scale;
        this.isPresent = isPresent;
        this.status = status;
        this.technology = technology;
        this.temperature = temperature;
        this.voltage = voltage;
        this.isLow = isLow;
        this.isPowerSave = isPowerSave;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BatteryTuple)) return false;

        BatteryTuple batteryTuple = (BatteryTuple) o;

        if (this.level != batteryTuple.level) return false;
        if (this.health != batteryTuple.health) return false;
        if (this.plugged != batteryTuple.plugged) return false;
        if (this.scale != batteryTuple.scale) return false;
        if (this.isPresent != batteryTuple.isPresent) return false;
        if (this.status != batteryTuple.status) return false;
        // technology is the only reference field and may be null, so it goes through
        // SensorHelpers.equalsNullable instead of a direct equals call.
        if (!SensorHelpers.equalsNullable(this.technology, batteryTuple.technology)) {
            return false;
        }
        if (this.temperature != batteryTuple.temperature) return false;
        if (this.voltage != batteryTuple.voltage) return false;
        if (this.isLow != batteryTuple.isLow) return false;
        if (this.isPowerSave != batteryTuple.isPowerSave) return false;
        // Including the timestamp means two identical readings taken at different times are
        // unequal.
        return this.timestamp == batteryTuple.timestamp;
    }

    public final int getLevel() {
        return level;
    }

    public final int getPlugged() {
        return plugged;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold in the same field order as equals; Boolean.hashCode gives 1231
        // for true and 1237 for false.
        var result = Integer.hashCode(this.level) * 31;
        result = (result + Integer.hashCode(this.health)) * 31;
        result = (result + Integer.hashCode(this.plugged)) * 31;
        result = (result + Integer.hashCode(this.scale)) * 31;
        result = (result + Boolean.hashCode(this.isPresent)) * 31;
        result = (result + Integer.hashCode(this.status)) * 31;
        // A null technology contributes 0.
        result = (result + ((this.technology != null) ? this.technology.hashCode() : 0)) * 31;
        result = (result + Integer.hashCode(this.temperature)) * 31;
        result = (result + Integer.hashCode(this.voltage)) * 31;
        result = (result + Boolean.hashCode(this.isLow)) * 31;
        result = (result + Boolean.hashCode(this.isPowerSave)) * 31;
        return result + Long.hashCode(this.timestamp);
    }

    public final int getStatus() {
        return status;
    }

    public final boolean isLow() {
        return isLow;
    }

    public final boolean isPowerSave() {
        return isPowerSave;
    }

    @Override
    public final String name() {
        return "battery";
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        sb.append("BatteryTuple(level=");
        sb.append(this.level);
        sb.append(", health=");
        sb.append(this.health);
        sb.append(", plugged=");
        sb.append(this.plugged);
        sb.append(", scale=");
        sb.append(this.scale);
        sb.append(", isPresent=");
        sb.append(this.isPresent);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", technology=");
        sb.append(this.technology);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", voltage=");
        sb.append(this.voltage);
        sb.append(", isLow=");
        sb.append(this.isLow);
        sb.append(", isPowerSave=");
        sb.append(this.isPowerSave);
        sb.append(", timestamp=");
        // The timestamp and the closing parenthesis are appended by CommonUtils.finishWithLong,
        // whose result is returned.
        return CommonUtils.finishWithLong(sb, this.timestamp, ')');
    }
}
