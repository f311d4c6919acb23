package com.talvario.sdk.types;

/** A trip with the results of the server's processing: distance, scores and star ratings. */
public class ProcessedTripSummary extends TripSummary {
    public int daysAgo;
    public float distanceMapmatchedKm;
    public float score;
    public float starRating;
    public float starRatingAccel;
    public float starRatingBrake;
    public float starRatingTurn;
    public float starRatingSpeeding;
    public float starRatingPhoneMotion;
    public float passengerStarRating;
    public boolean tagOnly;

    public ProcessedTripSummary() {
    }
}
