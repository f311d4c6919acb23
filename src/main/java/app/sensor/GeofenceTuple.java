/*
 * Immutable record of one geofence event, which Gson serializes under the snake_case keys from the
 * SerializedName annotations; name() labels it "geofence". equals and hashCode give value
 * semantics over all ten fields. Floats are compared with Float.compare, two null nullable fields
 * count as equal, and hashCode folds the fields in declaration order with the multiply-by-31
 * scheme.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceTuple implements Tuple, Labeled {
    /**
     * Gson writes these annotation keys, not the Java field names, so renaming a field leaves the
     * JSON unchanged, while editing an annotation changes the key that consumers see.
     */
    @com.google.gson.annotations.SerializedName("exit_reason")
    private final String exitReason;
    @com.google.gson.annotations.SerializedName("battery_level")
    private final float batteryLevel;
    /**
     * exitDistance, center and trigger are the only reference fields allowed to be null; the four
     * String fields are rejected when null in the constructor.
     */
    @com.google.gson.annotations.SerializedName("exit_distance")
    private final Float exitDistance;
    @com.google.gson.annotations.SerializedName("center")
    private final GeofenceLocation2 center;
    @com.google.gson.annotations.SerializedName("trigger")
    private final GeofenceLocation2 trigger;
    @com.google.gson.annotations.SerializedName("radius")
    private final float radius;
    @com.google.gson.annotations.SerializedName("ts")
    private final long Ts;
    @com.google.gson.annotations.SerializedName("tracking_state")
    private final String trackingState;
    @com.google.gson.annotations.SerializedName("type")
    private final String type;
    @com.google.gson.annotations.SerializedName("id")
    private final String geofenceId;

    public GeofenceTuple(
            String exitReason,
            float batteryLevel,
            Float exitDistance,
            GeofenceLocation2 center,
            GeofenceLocation2 trigger,
            float radius,
            long ts,
            String trackingState,
            String type,
            String geofenceId
    ) {
        super();

        // These four checks run before any field is assigned, so a failing check leaves no field
        // set.
        Intrinsics.checkNotNullParameter(exitReason, "exitReason");
        Intrinsics.checkNotNullParameter(trackingState, "trackingState");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(geofenceId, "geofenceId");

        this.exitReason = exitReason;
        this.batteryLevel = batteryLevel;
        this.exitDistance = exitDistance;
        this.center = center;
        this.trigger = trigger;
        this.radius = radius;
        this.Ts = ts;
        this.trackingState = trackingState;
        this.type = type;
        this.geofenceId = geofenceId;
    }

    @Override
    public final String name() {
        return "geofence";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeofenceTuple)) {
            return false;
        } else {
            GeofenceTuple tuple = (GeofenceTuple)other;

            if (!Intrinsics.areEqual(this.exitReason, tuple.exitReason)) {
                return false;
            } else if (Float.compare(this.batteryLevel, tuple.batteryLevel) != 0) {
                return false;
            } else if (!Intrinsics.areEqual(this.exitDistance, tuple.exitDistance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.center, tuple.center)) {
                return false;
            } else if (!Intrinsics.areEqual(this.trigger, tuple.trigger)) {
                return false;
            } else if (Float.compare(this.radius, tuple.radius) != 0) {
                return false;
            } else if (this.Ts != tuple.Ts) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackingState, tuple.trackingState)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, tuple.type)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.geofenceId, tuple.geofenceId);
            }
        }
    }


    @Override
    public final int hashCode() {
        // exitReason is dereferenced without a guard, relying on the constructor check; a null
        // exitDistance, center or trigger contributes 0 to the hash.
        int result = this.exitReason.hashCode() * 31;
        int combined = (result + Float.hashCode(this.batteryLevel)) * 31;
        Float distance = this.exitDistance;
        result = (combined + (distance == null ? 0 : distance.hashCode())) * 31;
        GeofenceLocation2 location = this.center;
        result = (result + (location == null ? 0 : location.hashCode())) * 31;
        location = this.trigger;
        result = (result + (location != null ? location.hashCode() : 0)) * 31;
        combined = (result + Float.hashCode(this.radius)) * 31;
        result = (combined + Long.hashCode(this.Ts)) * 31;
        result = (result + (this.trackingState == null ? 0 : this.trackingState.hashCode())) * 31;
        result = (result + (this.type == null ? 0 : this.type.hashCode())) * 31;
        // geofenceId is added last without a trailing multiply, so the result is h*31 +
        // geofenceId.hashCode(), where h is the value accumulated over the other nine fields.
        return this.geofenceId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // This text is for display only: it starts with GeofenceBTuple and prints Ts as timestamp,
        // and Gson's JSON keys come from the annotations, not from these labels.
        return "GeofenceBTuple(exitReason=" + this.exitReason + ", batteryLevel=" + this.batteryLevel + ", exitDistance=" + this.exitDistance + ", center=" + this.center + ", trigger=" + this.trigger + ", radius=" + this.radius + ", timestamp=" + this.Ts + ", trackingState=" + this.trackingState + ", type=" + this.type + ", geofenceId=" + this.geofenceId + ')';
    }
}
