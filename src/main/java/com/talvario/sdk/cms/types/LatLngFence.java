/*
 * Holds a fixed point (timestamp, latitude, longitude, accuracy, name) plus one mutable created
 * flag, measures distances from it, and lets Android pass it between components as a Parcelable.
 * Distances come from Location.distanceBetween in meters. The Parcel constructor and writeToParcel
 * must keep the same field order, and CREATOR is the hook the framework uses to rebuild instances
 * and arrays. Equality and hashing cover coordinates, accuracy, name and created but not ts, so
 * two fences taken at different times can be equal.
 */
package com.talvario.sdk.cms.types;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Geofence location with distance helpers
 */
public class LatLngFence implements Parcelable {
    public static final String USER_FENCE = "USER_FENCE";
    public static final String PARKED_FENCE = "PARKED_FENCE";

    public final long ts;
    public final double lat;
    public final double lon;
    public final float accuracy;
    public final String name;
    /**
     * This is the only field that can change after construction; it is parceled as one byte, and
     * equals and hashCode both use it, so setCreated changes both results for the instance.
     */
    private boolean created = false;

    /**
     * Produces an empty fence at latitude and longitude zero with zero accuracy and no name;
     * created stays false.
     */
    public LatLngFence() {
        ts = 0;
        lat = lon = 0;
        accuracy = 0;
        name = null;
    }

    /**
     * A one-slot array makes distanceBetween store only the distance in meters and skip the
     * bearings; fence must be non-null.
     */
    public float distanceTo(LatLngFence fence) {
        float[] result = new float[1];
        Location.distanceBetween(this.lat, this.lon,
                fence.lat, fence.lon, result);
        return result[0];
    }

    public float distanceTo(double lat, double lon) {
        float[] result = new float[1];
        Location.distanceBetween(this.lat, this.lon, lat, lon, result);
        return result[0];
    }

    public LatLngFence(final long ts, final double lat, final double lon,
                       final float accuracy, final String name) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
        this.name = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, two doubles, float,
     * string, then one byte that is nonzero when created was true.
     */
    public LatLngFence(Parcel in) {
        ts = in.readLong();
        lat = in.readDouble();
        lon = in.readDouble();
        accuracy = in.readFloat();
        name = in.readString();
        created = in.readByte() != 0;
    }

    public static final Creator<LatLngFence> CREATOR = new Creator<LatLngFence>() {
        @Override
        public LatLngFence createFromParcel(Parcel in) {
            return new LatLngFence(in);
        }

        @Override
        public LatLngFence[] newArray(int size) {
            return new LatLngFence[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LatLngFence that = (LatLngFence) o;
        return Double.compare(that.lat, lat) == 0 && Double.compare(that.lon, lon) == 0 && Float.compare(that.accuracy, accuracy) == 0 && created == that.created && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lon);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // A zero accuracy adds 0 here instead of its bit pattern.
        result = 31 * result + (accuracy != +0.0f ? Float.floatToIntBits(accuracy) : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (created ? 1 : 0);
        return result;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    @Override
    public String toString() {
        return "LatLngFence{" +
                " acc=" + accuracy +
                " name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ts);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeFloat(accuracy);
        dest.writeString(name);
        dest.writeByte((byte) (created ? 1 : 0));
    }
}
