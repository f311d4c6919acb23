/*
 * Holds one geofence record: id, radius, optional center and trigger locations, timestamp, battery
 * level, optional exit reason and distance, tracking state and type, each serialized by Gson under
 * its SerializedName key. encode rewrites location accuracy and speed, battery level and timestamp
 * in place through a Converter, which also shifts equals and hashCode results. getTuple copies the
 * current values into a GeofenceTuple, so a tuple built after encode carries converted values. The
 * filter-engine timestamp and id are transient and left out of the JSON.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import java.util.Objects;

import app.sensor.Converter;
import app.sensor.GeofenceLocation2;
import app.sensor.GeofenceTuple;
import app.sensor.TupleProvider;
import com.google.gson.annotations.SerializedName;

public final class GeofenceData extends BaseData implements Battery, Persisted, FixedFloatEncodable, PersistsState, StateAffecting, TupleProvider {
    @SerializedName(value = "id")
    private final String geofenceId;

    @SerializedName(value = "radius")
    private final float geofenceRadius;

    /**
     * Either location may be null; encode, getTuple, equals and hashCode all handle that, and the
     * getters hand out these same objects that encode mutates.
     */
    @SerializedName(value = "center")
    private final GeofenceLocation geofenceCenterLocation;
    @SerializedName(value = "trigger")
    private final GeofenceLocation geofenceTriggerLocation;

    /**
     * Not final because encode overwrites it with the converted value; batteryLevel below is
     * non-final for the same reason.
     */
    @SerializedName(value = "time_unix_epoch")
    private long timestamp;

    @SerializedName(value = "battery_level")
    private float batteryLevel;

    @SerializedName(value = "exit_reason")
    private final String reason;

    /**
     * Boxed Float so the exit distance can be absent, in which case hashCode contributes 0 for it.
     */
    @SerializedName(value = "exit_distance")
    private final Float distance;

    @SerializedName(value = "tracking_state")
    private String trackingState;

    @SerializedName(value = "type")
    private final String dataType;

    /**
     * Transient, so Gson omits it from the JSON; it reaches consumers through getTuple and
     * toString.
     */
    private final transient long filterEngineTimestamp;

    /**
     * Transient, so it stays out of the JSON, yet it takes part in equals and hashCode.
     */
    private transient long id;

    @Override
    public final void encode(Converter converter) {
        if (this.geofenceTriggerLocation != null) {
            // The setters change the GeofenceLocation object itself, so any holder of that
            // reference, including a caller of the location getters, sees the converted values.
            this.geofenceTriggerLocation.setHorizontalAccuracy((float) converter.convert(this.geofenceTriggerLocation.getHorizontalAccuracy(), 4));
            this.geofenceTriggerLocation.setSpeed((float) converter.convert(this.geofenceTriggerLocation.getSpeed(), 10));
        }
        if (this.geofenceCenterLocation != null) {
            this.geofenceCenterLocation.setHorizontalAccuracy((float) converter.convert(this.geofenceCenterLocation.getHorizontalAccuracy(), 4));
            this.geofenceCenterLocation.setSpeed((float) converter.convert(this.geofenceCenterLocation.getSpeed(), 10));
        }
        // Each call feeds the current values through the converter again, so a second call
        // converts values that were already converted.
        this.batteryLevel = (float) converter.convert(this.batteryLevel, 10);
        this.timestamp = (long) converter.convert(converter.convert(this.timestamp), 11);
    }

    /**
     * Takes both locations by reference without copying, so the caller's objects are the ones
     * encode later changes.
     */
    public GeofenceData(String geofenceId, float geofenceRadius, GeofenceLocation geofenceCenterLocation, GeofenceLocation geofenceTriggerLocation, long timestamp, float batteryLevel, String exitReason, Float exitDistance, String trackingState, String dataType, long filterEngineTimestamp, long id) {
        super();
        this.geofenceId = geofenceId;
        this.geofenceRadius = geofenceRadius;
        this.geofenceCenterLocation = geofenceCenterLocation;
        this.geofenceTriggerLocation = geofenceTriggerLocation;
        this.timestamp = timestamp;
        this.batteryLevel = batteryLevel;
        this.reason = exitReason;
        this.distance = exitDistance;
        this.trackingState = trackingState;
        this.dataType = dataType;
        this.filterEngineTimestamp = filterEngineTimestamp;
        this.id = id;
    }

    @Override
    public final float getBatteryLevel() {
        return this.batteryLevel;
    }
    @Override
    public final Tuple getTuple() {
        String exitReason = reason;
        float batteryLevel = getBatteryLevel();
        Float exitDistance = distance;
        GeofenceLocation2 center = null;
        if (geofenceCenterLocation != null) {
            float horizontalAccuracy = geofenceCenterLocation.getHorizontalAccuracy();
            double latitude = geofenceCenterLocation.getLatitude();
            double longitude = geofenceCenterLocation.getLongitude();
            String source = geofenceCenterLocation.getSource();
            float speed = geofenceCenterLocation.getSpeed();
            // GeofenceLocation2 takes latitude and longitude first, then accuracy, speed and
            // source, which differs from the order the values were read in.
            center = new GeofenceLocation2(latitude, longitude, horizontalAccuracy, speed, source);
        }
        GeofenceLocation2 trigger = null;
        if (geofenceTriggerLocation != null) {
            float horizontalAccuracy = geofenceTriggerLocation.getHorizontalAccuracy();
            double latitude = geofenceTriggerLocation.getLatitude();
            double longitude = geofenceTriggerLocation.getLongitude();
            String source = geofenceTriggerLocation.getSource();
            float speed = geofenceTriggerLocation.getSpeed();
            trigger = new GeofenceLocation2(latitude, longitude, horizontalAccuracy, speed, source);
        }
        float geofenceRadius = this.geofenceRadius;
        long filterEngineTimestamp = this.filterEngineTimestamp;
        // Goes through getTrackingState so the tuple reflects any value set by setTrackingState.
        String trackingState = getTrackingState();
        String dataType = this.dataType;
        String geofenceId = this.geofenceId;
        return new GeofenceTuple(exitReason, batteryLevel, exitDistance, center, trigger, geofenceRadius, filterEngineTimestamp, trackingState, dataType, geofenceId);
    }
    @Override
    public final String getTrackingState() {
        return this.trackingState;
    }
    @Override
    public final void setTrackingState(String trackingState) {
        this.trackingState = trackingState;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof GeofenceData)) { return false; }
        GeofenceData data = (GeofenceData) other;
        if (!Objects.equals(this.geofenceId, data.geofenceId)) { return false; }
        // Float.compare makes NaN radii equal and keeps 0.0 apart from -0.0.
        if (Float.compare(this.geofenceRadius, data.geofenceRadius) != 0) { return false; }
        if (!Objects.equals(this.geofenceCenterLocation, data.geofenceCenterLocation)) { return false; }
        if (!Objects.equals(this.geofenceTriggerLocation, data.geofenceTriggerLocation)) { return false; }
        // Timestamp and battery level change under encode, so after encoding an object no longer
        // equals a copy made before it.
        if (this.timestamp != data.timestamp) { return false; }
        if (Float.compare(this.batteryLevel, data.batteryLevel) != 0) { return false; }
        if (!Objects.equals(this.reason, data.reason)) { return false; }
        if (!Objects.equals(this.distance, data.distance)) { return false; }
        if (!Objects.equals(this.trackingState, data.trackingState)) { return false; }
        if (!Objects.equals(this.dataType, data.dataType)) { return false; }
        if (this.filterEngineTimestamp != data.filterEngineTimestamp) { return false; }
        return this.id == data.id;
    }
    public final long getTimestamp() {
        return this.timestamp;
    }
    public final String getDataType() {
        return this.dataType;
    }
    public final Float getDistance() {
        return this.distance;
    }
    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for a null location,
        // reason, distance, tracking state or type.
        int result = this.geofenceId.hashCode();
        result = (31 * result) + Float.hashCode(this.geofenceRadius);
        result = (31 * result) + (this.geofenceCenterLocation != null ? this.geofenceCenterLocation.hashCode() : 0);
        result = (31 * result) + (this.geofenceTriggerLocation != null ? this.geofenceTriggerLocation.hashCode() : 0);
        result = (31 * result) + Long.hashCode(this.timestamp);
        result = (31 * result) + Float.hashCode(this.batteryLevel);
        result = (31 * result) + (this.reason != null ? this.reason.hashCode() : 0);
        result = (31 * result) + (this.distance != null ? this.distance.hashCode() : 0);
        result = (31 * result) + (this.trackingState != null ? this.trackingState.hashCode() : 0);
        result = (31 * result) + (this.dataType != null ? this.dataType.hashCode() : 0);
        result = (31 * result) + Long.hashCode(this.filterEngineTimestamp);
        return (31 * result) + Long.hashCode(this.id);
    }
    public final GeofenceLocation getGeofenceCenterLocation() {
        return this.geofenceCenterLocation;
    }
    public final String getGeofenceId() {
        return this.geofenceId;
    }
    public final float getGeofenceRadius() {
        return this.geofenceRadius;
    }
    public final GeofenceLocation getGeofenceTriggerLocation() {
        return this.geofenceTriggerLocation;
    }
    public final long getId() {
        return this.id;
    }
    public final String getReason() {
        return this.reason;
    }
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GeofenceData(geofenceId=");
        builder.append(this.geofenceId);
        builder.append(", geofenceRadius=");
        builder.append(this.geofenceRadius);
        builder.append(", geofenceCenterLocation=");
        builder.append(this.geofenceCenterLocation);
        builder.append(", geofenceTriggerLocation=");
        builder.append(this.geofenceTriggerLocation);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", batteryLevel=");
        builder.append(this.batteryLevel);
        builder.append(", reason=");
        builder.append(this.reason);
        builder.append(", distance=");
        builder.append(this.distance);
        builder.append(", trackingState=");
        builder.append(this.trackingState);
        builder.append(", dataType=");
        builder.append(this.dataType);
        builder.append(", filterEngineTimestamp=");
        builder.append(this.filterEngineTimestamp);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(')');
        return builder.toString();
    }
}
