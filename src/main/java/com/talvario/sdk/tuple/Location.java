package com.talvario.sdk.tuple;

import androidx.annotation.NonNull;

import com.talvario.sdk.Clock;

/**
 * A location fix as the SDK records it: a GPS or network (NETLOC) fix with the phone's time (ts,
 * ms) and the fix's own time (epoch, ms). Gson writes it with snake_case names;
 * LocationSerializer leaves out the source of GPS fixes and LocationDeserializer restores it.
 */
public class Location implements Cloneable {
    private long ts;
    private long epoch;
    private double lat;
    private double lon;
    private double altitude;
    private float horizontalAccuracy;
    private float speed;
    private float heading;
    private String source;

    /** Gson builds a Location from JSON. */
    public Location() {
    }

    /**
     * A fix of the OS: ts is the phone's time now, epoch the fix's own time; a fix of the GPS
     * provider is a GPS fix, any other a NETLOC one.
     */
    public Location(android.location.Location fix) {
        this.ts = Clock.now();
        this.epoch = fix.getTime();
        this.lat = fix.getLatitude();
        this.lon = fix.getLongitude();
        this.altitude = fix.getAltitude();
        this.horizontalAccuracy = fix.getAccuracy();
        this.speed = fix.getSpeed();
        this.heading = fix.getBearing();
        this.source = android.location.LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? "GPS" : "NETLOC";
    }

    public long getTs() {
        return ts;
    }

    public long getEpoch() {
        return epoch;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getHeading() {
        return heading;
    }

    /** A fix without a source counts as GPS, as LocationDeserializer reads one without "gps". */
    public boolean isGPS() {
        return source == null || "GPS".equals(source);
    }

    @NonNull
    @Override
    public Location clone() {
        try {
            return (Location) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Location{ts=" + ts + ", acc=" + horizontalAccuracy + ", sp=" + speed + ", source=" + source + '}';
    }
}
