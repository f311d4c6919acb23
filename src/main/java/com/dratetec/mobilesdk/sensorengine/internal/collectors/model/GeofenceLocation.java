/*
 * Holds a latitude/longitude point with horizontal accuracy, speed and a source string, serialized
 * by Gson under snake_case keys. One constructor takes the values directly; the other reads them
 * from a LocationFix and falls back to the source "UNKNOWN" when the fix has no provider.
 * Latitude, longitude and source are final, while accuracy and speed have setters that
 * GeofenceData.encode uses to rewrite them in place; equality and hash cover all five fields.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import java.util.Objects;

import app.sensor.LocationFix;
import com.google.gson.annotations.SerializedName;

public final class GeofenceLocation {
    @SerializedName(value = "latitude")
    private final double latitude;

    @SerializedName(value = "longitude")
    private final double longitude;

    /**
     * Not final so GeofenceData.encode can overwrite it through the setter; speed below works the
     * same way.
     */
    @SerializedName(value = "horizontal_accuracy")
    private float horizontalAccuracy;

    @SerializedName(value = "speed")
    private float speed;

    @SerializedName(value = "source")
    private final String source;

    public GeofenceLocation(double latitude, double longitude, float horizontalAccuracy, float speed, String source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.speed = speed;
        this.source = source;
    }

    public GeofenceLocation(LocationFix location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float horizontalAccuracy = location.getVerticalAccuracy();
        float speed = location.getDistance();
        String provider = location.getProvider();
        this.latitude = latitude;
        this.longitude = longitude;
        this.horizontalAccuracy = horizontalAccuracy;
        this.speed = speed;
        // A null provider becomes "UNKNOWN", so source is never null for objects built here, while
        // the other constructor keeps a null source as given.
        String str = "UNKNOWN";
        if (provider != null) {
            str = provider;
        }
        this.source = str;
    }
    public final float getHorizontalAccuracy() {
        return this.horizontalAccuracy;
    }
    public final void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }
    public final double getLatitude() {
        return this.latitude;
    }
    public final void setSpeed(float speed) {
        this.speed = speed;
    }
    public final double getLongitude() {
        return this.longitude;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof GeofenceLocation)) { return false; }
        GeofenceLocation location = (GeofenceLocation) other;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, keeping equals consistent with hashCode.
        if (Double.compare(this.latitude, location.latitude) != 0) { return false; }
        if (Double.compare(this.longitude, location.longitude) != 0) { return false; }
        if (Float.compare(this.horizontalAccuracy, location.horizontalAccuracy) != 0) { return false; }
        if (Float.compare(this.speed, location.speed) != 0) { return false; }
        if (!Objects.equals(this.source, location.source)) { return false; }
        return true;
    }
    public final String getSource() {
        return this.source;
    }
    public final float getSpeed() {
        return this.speed;
    }
    @Override
    public int hashCode() {
        int result = Double.hashCode(this.latitude);
        result = (result * 31) + Double.hashCode(this.longitude);
        result = (result * 31) + Float.hashCode(this.horizontalAccuracy);
        result = (result * 31) + Float.hashCode(this.speed);
        // Objects.hashCode returns 0 for a null source, matching the null-safe Objects.equals in
        // equals.
        return (result * 31) + Objects.hashCode(this.source);
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GeofenceLocation(latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", horizontalAccuracy=");
        builder.append(this.horizontalAccuracy);
        builder.append(", speed=");
        builder.append(this.speed);
        builder.append(", source=");
        builder.append(this.source);
        builder.append(')');
        return builder.toString();
    }
}
