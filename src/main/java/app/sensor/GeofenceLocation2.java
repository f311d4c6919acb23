/*
 * Immutable location record that Gson serializes under snake_case keys, with value equality over
 * all five fields.
 */
package app.sensor;

public final class GeofenceLocation2 {
    /**
     * SerializedName fixes the JSON keys, so renaming these fields does not change the serialized
     * form.
     */
    @com.google.gson.annotations.SerializedName("horizontal_accuracy")
    private final float horizontalAccuracy;

    @com.google.gson.annotations.SerializedName("latitude")
    private final double latitude;

    @com.google.gson.annotations.SerializedName("longitude")
    private final double longitude;

    @com.google.gson.annotations.SerializedName("source")
    private final String source;

    @com.google.gson.annotations.SerializedName("speed")
    private final float speed;

    /**
     * Only source is null-checked; the numeric fields accept any value, including NaN.
     */
    public GeofenceLocation2(double latitude, double longitude, float horizontalAccuracy, float speed, String source) {
        SensorHelpers.checkParameterNotNull(source, "source");
        this.horizontalAccuracy = horizontalAccuracy;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
        this.speed = speed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceLocation2)) {
            return false;
        }
        GeofenceLocation2 other = (GeofenceLocation2) obj;
        // Float.compare and Double.compare are used instead of ==, so NaN equals NaN and 0.0
        // differs from -0.0, which keeps equals consistent with hashCode.
        return Float.compare(this.horizontalAccuracy, other.horizontalAccuracy) == 0 && Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0 && SensorHelpers.equalsNullable(this.source, other.source) && Float.compare(this.speed, other.speed) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31 in the order accuracy, latitude, longitude,
        // source; speed is added last with no multiplier.
        int hashCode = Float.hashCode(this.speed) + (((Float.hashCode(this.horizontalAccuracy) * 31 + Double.hashCode(this.latitude)) * 31 + Double.hashCode(this.longitude)) * 31 + (this.source == null ? 0 : this.source.hashCode())) * 31;
        return hashCode;
    }

    @Override
    public final String toString() {
        // The printed name differs from the class name, so log output shows
        // GeofenceBTupleLocation.
        StringBuilder sb = new StringBuilder("GeofenceBTupleLocation(horizontalAccuracy=");
        sb.append(this.horizontalAccuracy);
        sb.append(", latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", speed=");
        return app.compose.support.CommonUtils.appendFloatChar(sb, this.speed, ')');
    }
}
