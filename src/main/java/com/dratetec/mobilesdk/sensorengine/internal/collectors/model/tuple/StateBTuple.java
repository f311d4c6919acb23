/*
 * Holds one immutable snapshot of battery level, a geofence (centre, radius and horizontal
 * accuracy), a reason string, a tracking state and a timestamp, labelled "state". The constructor
 * sets every value once. equals, hashCode and toString all walk the same eight fields in
 * declaration order, and Gson maps each field to the snake_case key in its @SerializedName. Unlike
 * the other tuples in this package, it does not extend BaseData.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;



import app.compose.support.CommonUtils;

import app.sensor.Labeled;
import app.sensor.SensorHelpers;

import com.google.gson.annotations.SerializedName;

public final class StateBTuple implements Tuple, Labeled {
    @SerializedName("battery_level") private final float batteryLevel;
    @SerializedName("geofence_longitude") private final double geofenceLongitude;
    @SerializedName("geofence_latitude") private final double geofenceLatitude;
    @SerializedName("reason") private final String reason;
    @SerializedName("geofence_radius") private final float geofenceRadius;
    @SerializedName("ts") private final long timestamp;
    @SerializedName("tracking_state") private final String trackingState;
    @SerializedName("geofence_horizontal_accuracy") private final float geofenceHorizontalAccuracy;

    public StateBTuple(
        float batteryLevel,
        double geofenceLongitude,
        double geofenceLatitude,
        String reason,
        float geofenceRadius,
        long timestamp,
        String trackingState,
        float geofenceHorizontalAccuracy
    ) {
        this.batteryLevel = batteryLevel;
        this.geofenceLongitude = geofenceLongitude;
        this.geofenceLatitude = geofenceLatitude;

        // Only reason and trackingState go through SensorHelpers.checkParameterNotNull; the
        // primitive fields get no check. Each check sits just before the assignment it guards.
        SensorHelpers.checkParameterNotNull(reason, "reason");

        this.reason = reason;
        this.geofenceRadius = geofenceRadius;
        this.timestamp = timestamp;

        SensorHelpers.checkParameterNotNull(trackingState, "trackingState");

        this.trackingState = trackingState;
        this.geofenceHorizontalAccuracy = geofenceHorizontalAccuracy;
    }

    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof StateBTuple)) {
            return false;
        }

        else {
            StateBTuple tuple = (StateBTuple) other;

            // Floats and doubles are compared with Float.compare and Double.compare rather than
            // ==. NaN therefore equals NaN, while 0.0f and -0.0f differ. This matches
            // Float.hashCode and Double.hashCode, so equal tuples keep equal hashes.
            if(Float.compare(this.batteryLevel, tuple.batteryLevel) != 0) {
                return false;
            }

            else if(Double.compare(this.geofenceLongitude, tuple.geofenceLongitude) != 0) {
                return false;
            }

            else if(Double.compare(this.geofenceLatitude, tuple.geofenceLatitude) != 0) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.reason, tuple.reason)) {
                return false;
            }

            else if(Float.compare(this.geofenceRadius, tuple.geofenceRadius) != 0) {
                return false;
            }

            else if(this.timestamp != tuple.timestamp) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.trackingState, tuple.trackingState)) {
                return false;
            }

            else if(Float.compare(this.geofenceHorizontalAccuracy, tuple.geofenceHorizontalAccuracy) != 0) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    /**
     * Builds the usual base-31 polynomial over the fields in declaration order, multiplying the
     * running sum by 31 before adding the next field's hash. A null string counts as 0, and int
     * overflow simply wraps.
     */
    @Override public final int hashCode() {
        int r = Float.hashCode(this.batteryLevel) * 31;
        r = (r + Double.hashCode(this.geofenceLongitude)) * 31;
        // Folds in latitude and then reason in one expression, which equals two separate
        // add-then-multiply steps.
        r = ((r + Double.hashCode(this.geofenceLatitude)) * 31 + (this.reason == null ? 0 : this.reason.hashCode())) * 31;
        r = (r + Float.hashCode(this.geofenceRadius)) * 31;
        r = ((r + Long.hashCode(this.timestamp)) * 31 + (this.trackingState == null ? 0 : this.trackingState.hashCode())) * 31;
        return Float.hashCode(this.geofenceHorizontalAccuracy) + r;
    }

    /**
     * The label is a constant and does not depend on any field.
     */
    @Override public final String name() {
        return "state";
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StateBTuple(");
        builder.append("batteryLevel=");
        builder.append(this.batteryLevel);
        builder.append(", ");
        builder.append("geofenceLongitude=");
        builder.append(this.geofenceLongitude);
        builder.append(", ");
        builder.append("geofenceLatitude=");
        builder.append(this.geofenceLatitude);
        builder.append(", ");
        builder.append("reason=");
        builder.append(this.reason);
        builder.append(", ");
        builder.append("geofenceRadius=");
        builder.append(this.geofenceRadius);
        builder.append(", ");
        builder.append("timestamp=");
        builder.append(this.timestamp);
        builder.append(", ");
        builder.append("trackingState=");
        builder.append(this.trackingState);
        builder.append(", ");
        builder.append("geofenceHorizontalAccuracy=");
        // The builder, the last field and the closing parenthesis go to
        // CommonUtils.closeWithFloat, and its string is returned.
        return CommonUtils.closeWithFloat(builder, this.geofenceHorizontalAccuracy, ')');
    }
}
