/*
 * Counts trips and scored distance for a user or team, and compares them by value. equals and
 * hashCode cover all four fields, so two separately fetched instances with the same counts are
 * equal.
 */
package com.talvario.sdk.types;

/** Counts of a user's or team's trips and distance. */
public class TripMetrics {
    public int totalTrips;
    public int userScoreTrips;
    public int carfreeTrips;
    public float userScoreKm;

    public TripMetrics() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TripMetrics)) {
            return false;
        }
        TripMetrics that = (TripMetrics) o;
        // Float.compare is used rather than ==. It treats NaN as equal to itself and 0.0f as
        // different from -0.0f, which agrees with floatToIntBits in hashCode, so equal objects
        // always hash alike.
        return totalTrips == that.totalTrips && userScoreTrips == that.userScoreTrips
                && carfreeTrips == that.carfreeTrips && Float.compare(userScoreKm, that.userScoreKm) == 0;
    }

    @Override
    public int hashCode() {
        int result = totalTrips;
        result = 31 * result + userScoreTrips;
        result = 31 * result + carfreeTrips;
        result = 31 * result + Float.floatToIntBits(userScoreKm);
        return result;
    }
}
