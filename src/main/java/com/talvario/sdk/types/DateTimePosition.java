/*
 * Holds a timestamped coordinate whose place names start as null and are filled later, all three
 * at once, by setGeocode; ProcessedTripSummary parcels all six values.
 */
package com.talvario.sdk.types;

import java.util.Date;

/**
 * A point of a trip: when and where, and the place name found for it by reverse geocoding.
 */
public class DateTimePosition {
    public Date ts;
    public double lat;
    public double lon;
    /**
     * Private and set only through setGeocode, so locality, adminArea and countryCode always
     * change together.
     */
    private String locality;
    private String adminArea;
    private String countryCode;

    public DateTimePosition() {
    }

    public DateTimePosition(Date ts, double lat, double lon) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
    }

    public String getLocality() {
        return locality;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setGeocode(String locality, String adminArea, String countryCode) {
        this.locality = locality;
        this.adminArea = adminArea;
        this.countryCode = countryCode;
    }

    /**
     * The place names are left out, so a position prints the same whether or not it has been
     * geocoded.
     */
    @Override
    public String toString() {
        return "DateTimePosition{ts=" + ts + ", lat=" + lat + ", lon=" + lon + "}";
    }
}
