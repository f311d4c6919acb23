/*
 * Records one geofencing event: the transition code, an optional triggering location, the list of
 * triggering geofences, an error code and an error flag. It serves these through TripSnapshot
 * accessors whose names differ from the fields, so callers must go by the mapping in each accessor
 * rather than the method names. shift rebuilds the event with a shifted location and the same
 * geofence list. equals and hashCode cover all five fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;


import app.compose.support.CommonUtils;

import java.util.List;

import app.sensor.LocationFix;
import app.sensor.SensorHelpers;
import app.sensor.TripSnapshot;

public final class RecordedGeofencingEventData extends Payload implements TripSnapshot {
    private final int errorCode;
    private final boolean hasError;
    private final int geofenceTransition;

    private final List<RecordedGeofenceData> triggeringGeofences;

    private final RecordedLocationData triggeringLocation;

    public RecordedGeofencingEventData(int geofenceTransition, RecordedLocationData triggeringLocation, List<RecordedGeofenceData> triggeringGeofences, int errorCode, boolean hasError) {
        super(PayloadType.GEOFENCING_EVENT);
        this.geofenceTransition = geofenceTransition;
        this.triggeringLocation = triggeringLocation;
        this.triggeringGeofences = triggeringGeofences;
        this.errorCode = errorCode;
        this.hasError = hasError;
    }

    /**
     * Returns the triggering location, which may be null.
     */
    @Override
    public LocationFix getSettings() {
        return this.triggeringLocation;
    }

    @Override
    public List getSegments() {
        // Returns the triggering geofences list itself, not a copy.
        return this.triggeringGeofences;
    }

    @Override
    public int getEventCount() {
        // Returns errorCode.
        return this.errorCode;
    }

    @Override
    public int getSegmentCount() {
        // Returns geofenceTransition.
        return this.geofenceTransition;
    }

    @Override
    public boolean isComplete() {
        // Returns hasError.
        return this.hasError;
    }

    @Override
    public Payload shift(long timeShiftMs, long delayShiftMs) {
        // Only the location carries a time, so both shift amounts are passed on to it. A null
        // location stays null, and the other four fields are copied, the list by reference.
        RecordedLocationData recordedLocationData = this.triggeringLocation;
        RecordedLocationData locationData = null;
        if (recordedLocationData != null) {
            locationData = recordedLocationData.shift(timeShiftMs, delayShiftMs);
        }
        return new RecordedGeofencingEventData(this.geofenceTransition, locationData, this.triggeringGeofences, this.errorCode, this.hasError);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RecordedGeofencingEventData(geofenceTransition=");
        sb.append(this.geofenceTransition);
        sb.append(", triggeringLocation=");
        sb.append(this.triggeringLocation);
        sb.append(", triggeringGeofences=");
        sb.append(this.triggeringGeofences);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", hasError=");
        return CommonUtils.appendBooleanChar(sb, this.hasError, ')');
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecordedGeofencingEventData)) {
            return false;
        }
        RecordedGeofencingEventData recordedGeofencingEventData = (RecordedGeofencingEventData) other;
        if (this.geofenceTransition != recordedGeofencingEventData.geofenceTransition) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.triggeringLocation, recordedGeofencingEventData.triggeringLocation)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.triggeringGeofences, recordedGeofencingEventData.triggeringGeofences)) {
            return false;
        }
        if (this.errorCode != recordedGeofencingEventData.errorCode) {
            return false;
        }
        return this.hasError == recordedGeofencingEventData.hasError;
    }

    public int hashCode() {
        // Fields enter in constructor order, and the running value is multiplied by 31 before each
        // next hash is added. A null location or list adds 0. For transition 1, null location and
        // list, errorCode 0 and hasError false: 31, then 961, then 29791, times 31 is 923521, plus
        // 1237 gives 924758.
        int hashCode = Integer.hashCode(this.geofenceTransition) * 31;
        RecordedLocationData recordedLocationData = this.triggeringLocation;
        int hashCode2 = (hashCode + (recordedLocationData == null ? 0 : recordedLocationData.hashCode())) * 31;
        List<RecordedGeofenceData> list = this.triggeringGeofences;
        // errorCode is folded into the running product as (hash + errorCode) * 31.
        // Boolean.hashCode(hasError) is then added last without a further multiply.
        return Boolean.hashCode(this.hasError) + ((hashCode2 + (list != null ? list.hashCode() : 0)) * 31 + Integer.hashCode(this.errorCode)) * 31;
    }
}
