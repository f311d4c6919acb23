/*
 * Holds one tracking-state snapshot: battery level, the last known geofence position, accuracy and
 * radius, the tracking state and the reason it changed, plus two timestamps and an id. Gson writes
 * the annotated fields under their snake_case keys and skips the two transient ones, so
 * filterEngineTimestamp and id stay local. getTuple repackages the values into a StateBTuple and
 * passes filterEngineTimestamp rather than the serialized timestamp. encode rewrites the four
 * non-final numeric fields in place through a Converter. equals, hashCode, toString and
 * serialization read whatever values encode has left behind.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import app.compose.support.CommonUtils;
import app.sensor.Converter;
import app.sensor.SensorHelpers;
import app.sensor.TupleProvider;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateBTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import com.google.gson.annotations.SerializedName;

public final class StateData extends SignificantData implements Persisted, FixedFloatEncodable, TupleProvider {
    /**
     * Non-final, like lastKnownAccuracy, lastKnownRadius and timestamp, because encode overwrites
     * it in place; latitude and longitude are final and encode leaves them untouched.
     */
    @SerializedName(value = "battery_level")
    private float batteryLevel;

    @SerializedName(value = "geofence_horizontal_accuracy")
    private float lastKnownAccuracy;

    @SerializedName(value = "geofence_latitude")
    private final double lastKnownLatitude;

    @SerializedName(value = "geofence_longitude")
    private final double lastKnownLongitude;

    @SerializedName(value = "geofence_radius")
    private float lastKnownRadius;

    @SerializedName(value = "reason")
    private final String stateChangeReason;

    @SerializedName(value = "tracking_state")
    private final String trackingState;

    @SerializedName(value = "time_unix_epoch")
    private long timestamp;
    /**
     * Transient, so Gson leaves it out of the output; it is the time handed to StateBTuple in
     * getTuple, and it still takes part in equals and hashCode.
     */
    private final transient long filterEngineTimestamp;
    /**
     * Transient like the field above: it is not serialized, but getId, equals and hashCode read
     * it.
     */
    private final transient long id;

    public StateData(float batteryLevel, float lastKnownAccuracy, double lastKnownLatitude, double lastKnownLongitude, float lastKnownRadius, String stateChangeReason, String trackingState, long timestamp, long filterEngineTimestamp, long id) {
        // Only the two strings are checked; the numeric fields are primitives and accept any
        // value, including NaN for the floats and doubles.
        SensorHelpers.checkParameterNotNull(stateChangeReason, "stateChangeReason");
        SensorHelpers.checkParameterNotNull(trackingState, "trackingState");
        this.batteryLevel = batteryLevel;
        this.lastKnownAccuracy = lastKnownAccuracy;
        this.lastKnownLatitude = lastKnownLatitude;
        this.lastKnownLongitude = lastKnownLongitude;
        this.lastKnownRadius = lastKnownRadius;
        this.stateChangeReason = stateChangeReason;
        this.trackingState = trackingState;
        this.timestamp = timestamp;
        this.filterEngineTimestamp = filterEngineTimestamp;
        this.id = id;
    }

    public final float getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public final Tuple getTuple() {
        // Argument order differs from field order: longitude comes before latitude, and
        // filterEngineTimestamp stands in the time slot, so follow the StateBTuple constructor's
        // order when editing.
        return new StateBTuple(batteryLevel, lastKnownLongitude, lastKnownLatitude, stateChangeReason, lastKnownRadius, filterEngineTimestamp, trackingState, lastKnownAccuracy);
    }

    public final String getTrackingState() {
        return trackingState;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StateData)) return false;

        StateData stateData = (StateData) o;

        // Float.compare and Double.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0, which keeps equals consistent with Float.hashCode and
        // Double.hashCode.
        if (Float.compare(batteryLevel, stateData.batteryLevel) != 0) return false;
        if (Float.compare(lastKnownAccuracy, stateData.lastKnownAccuracy) != 0) return false;
        if (Double.compare(lastKnownLatitude, stateData.lastKnownLatitude) != 0) return false;
        if (Double.compare(lastKnownLongitude, stateData.lastKnownLongitude) != 0) return false;
        if (Float.compare(lastKnownRadius, stateData.lastKnownRadius) != 0) return false;
        if (!SensorHelpers.equalsNullable(stateChangeReason, stateData.stateChangeReason)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(trackingState, stateData.trackingState)) {
            return false;
        }
        if (timestamp != stateData.timestamp) return false;
        // The transient fields count too, so two snapshots with identical serialized content but a
        // different id or filterEngineTimestamp are unequal.
        if (filterEngineTimestamp != stateData.filterEngineTimestamp) return false;
        return id == stateData.id;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getId() {
        return id;
    }

    public final float getLastKnownAccuracy() {
        return lastKnownAccuracy;
    }

    @Override
    public final int hashCode() {
        // Folds each field in the same order as equals and multiplies the running sum by 31 after
        // each step; int overflow just wraps, which does not matter for a hash.
        int result = Float.hashCode(batteryLevel) * 31;
        result = (result + Float.hashCode(lastKnownAccuracy)) * 31;
        result = (result + Double.hashCode(lastKnownLatitude)) * 31;
        result = (result + Double.hashCode(lastKnownLongitude)) * 31;
        result = (result + Float.hashCode(lastKnownRadius)) * 31;
        result = (result + (stateChangeReason == null ? 0 : stateChangeReason.hashCode())) * 31;
        result = (result + (trackingState == null ? 0 : trackingState.hashCode())) * 31;
        result = (result + Long.hashCode(timestamp)) * 31;
        result = (result + Long.hashCode(filterEngineTimestamp)) * 31;
        return result + Long.hashCode(id);
    }

    public final double getLastKnownLatitude() {
        return lastKnownLatitude;
    }

    public final double getLastKnownLongitude() {
        return lastKnownLongitude;
    }

    public final float getLastKnownRadius() {
        return lastKnownRadius;
    }

    public final String getStateChangeReason() {
        return stateChangeReason;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StateData(batteryLevel=");
        sb.append(batteryLevel);
        sb.append(", lastKnownAccuracy=");
        sb.append(lastKnownAccuracy);
        sb.append(", lastKnownLatitude=");
        sb.append(lastKnownLatitude);
        sb.append(", lastKnownLongitude=");
        sb.append(lastKnownLongitude);
        sb.append(", lastKnownRadius=");
        sb.append(lastKnownRadius);
        sb.append(", stateChangeReason=");
        sb.append(stateChangeReason);
        sb.append(", trackingState=");
        sb.append(trackingState);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", filterEngineTimestamp=");
        sb.append(filterEngineTimestamp);
        sb.append(", id=");
        // The id and the closing parenthesis are appended by CommonUtils.finishWithLong, whose
        // String result is returned.
        return CommonUtils.finishWithLong(sb, id, ')');
    }

    @Override
    public final void encode(Converter encoder) {
        SensorHelpers.checkParameterNotNull(encoder, "encoder");
        // Each encoded field is replaced by the converter's result cast back to the field's own
        // type; the second argument differs per field and is passed through as given.
        batteryLevel = (float) encoder.convert(batteryLevel, 10);
        lastKnownAccuracy = (float) encoder.convert(lastKnownAccuracy, 4);
        lastKnownRadius = (float) encoder.convert(lastKnownRadius, 4);
        // The timestamp goes through two conversions: first the one-argument convert, then the
        // two-argument form applied to that result.
        timestamp = (long) encoder.convert(encoder.convert(timestamp), 11);
    }
}
