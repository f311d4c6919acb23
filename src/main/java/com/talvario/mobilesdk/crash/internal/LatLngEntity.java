/*
 * Value pair of latitude and longitude doubles with value equality; LatLngMappersKt builds it from
 * the API model and turns it into the public LatLng.
 */
package com.talvario.mobilesdk.crash.internal;

public final class LatLngEntity {

    private final double latitude;

    private final double longitude;

    public LatLngEntity(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Bit 1 of mask keeps the original latitude and bit 2 the original longitude. A null original
     * throws NullPointerException: on the field read when a bit is set, or on getClass() when mask
     * is 0.
     */
    public static LatLngEntity copy$default(LatLngEntity latLngEntity, double latitude, double longitude, int mask, Object marker) {
        if ((mask & 1) != 0) {
            latitude = latLngEntity.latitude;
        }
        if ((mask & 2) != 0) {
            longitude = latLngEntity.longitude;
        }
        latLngEntity.getClass();
        return new LatLngEntity(latitude, longitude);
    }

    public final double component1() {
        return this.latitude;
    }

    public final double component2() {
        return this.longitude;
    }

    public final LatLngEntity copy(double latitude, double longitude) {
        return new LatLngEntity(latitude, longitude);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLngEntity)) {
            return false;
        }
        LatLngEntity latLngEntity = (LatLngEntity) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // hashCode uses Double.hashCode, which agrees with that.
        return Double.compare(this.latitude, latLngEntity.latitude) == 0 && Double.compare(this.longitude, latLngEntity.longitude) == 0;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        // Output looks like LatLngEntity(latitude=1.5, longitude=-2.0).
        StringBuilder sb = new StringBuilder("LatLngEntity(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        sb.append(this.longitude);
        sb.append(')');
        return sb.toString();
    }
}
