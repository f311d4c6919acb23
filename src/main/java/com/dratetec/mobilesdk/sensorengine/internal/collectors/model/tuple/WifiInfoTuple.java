/*
 * Records WiFi status at one moment: a reason string, whether a connection is up, an optional
 * on/off flag and a timestamp, labelled "wifiInfo". The constructor stores each value once, and
 * equals, hashCode and toString use the four fields in declaration order. Unlike the sibling
 * tuples, the Gson keys "isConnected" and "isOn" are camelCase.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

/**
 * Used for information on WiFi state
 */
public final class WifiInfoTuple extends BaseData implements Tuple, Labeled {
    @SerializedName("reason") private final String reason;
    @SerializedName("isConnected") private final boolean isConnected;
    /**
     * isOn is a boxed Boolean and may be null, unlike the primitive isConnected. A null isOn goes
     * through equalsNullable in equals, hashes as 0 and prints as "null".
     */
    @SerializedName("isOn") private final Boolean isOn;
    @SerializedName("ts") private final long timestamp;

    public WifiInfoTuple(
            String reason,
            boolean isConnected,
            Boolean isOn,
            long timestamp
    ) {
        // reason is the only field checked; the others are primitives or the nullable isOn.
        SensorHelpers.checkParameterNotNull(reason, "reason");

        this.reason = reason;
        this.isConnected = isConnected;
        this.isOn = isOn;
        this.timestamp = timestamp;
    }

    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof WifiInfoTuple)) {
            return false;
        }

        else {
            WifiInfoTuple tuple = (WifiInfoTuple) other;

            if(!SensorHelpers.equalsNullable(this.reason, tuple.reason)) {
                return false;
            }

            else if(this.isConnected != tuple.isConnected) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.isOn, tuple.isOn)) {
                return false;
            }

            else if(this.timestamp != tuple.timestamp) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    @Override public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With reason hash h and
        // isConnected true, this step yields (h * 31 + 1231) * 31 before isOn is added.
        int r = (this.reason.hashCode() * 31 + Boolean.hashCode(this.isConnected)) * 31;
        Boolean isOn = this.isOn;
        r = (r + (isOn == null ? 0 : isOn.hashCode())) * 31;
        return Long.hashCode(this.timestamp) + r;
    }

    @Override public final String name() {
        return "wifiInfo";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WifiInfoTuple(");
        builder.append("reason=");
        builder.append(this.reason);
        builder.append(", ");
        builder.append("isConnected=");
        builder.append(this.isConnected);
        builder.append(", ");
        builder.append("isOn=");
        builder.append(this.isOn);
        builder.append(", ");
        builder.append("timestamp=");
        return CommonUtils.closeWithLong(builder, this.timestamp, ')');
    }
}
