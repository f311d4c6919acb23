/*
 * Extends a trip summary with the server's processing results and makes it Parcelable by hand.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel carries no field names; CREATOR links that constructor to Android's unparcelling. The
 * start and end DateTimePositions go through writePosition and readPosition, which write a leading
 * flag so a missing end comes back as null.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.TimeZone;

/**
 * A trip with the results of the server's processing: distance, scores and star ratings.
 * Parcelled field by field, with the fields of TripSummary (screen arguments).
 */
public class ProcessedTripSummary extends TripSummary implements Parcelable {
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

    protected ProcessedTripSummary(Parcel in) {
        driveId = in.readString();
        start = readPosition(in);
        end = readPosition(in);
        // tz and tripState travel through Java serialization; a null is written and read back as
        // null.
        tz = (TimeZone) in.readSerializable();
        tripState = (TripState) in.readSerializable();
        daysAgo = in.readInt();
        distanceMapmatchedKm = in.readFloat();
        score = in.readFloat();
        starRating = in.readFloat();
        starRatingAccel = in.readFloat();
        starRatingBrake = in.readFloat();
        starRatingTurn = in.readFloat();
        starRatingSpeeding = in.readFloat();
        starRatingPhoneMotion = in.readFloat();
        passengerStarRating = in.readFloat();
        // The boolean is stored as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        tagOnly = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(driveId);
        writePosition(dest, start);
        writePosition(dest, end);
        dest.writeSerializable(tz);
        dest.writeSerializable(tripState);
        dest.writeInt(daysAgo);
        dest.writeFloat(distanceMapmatchedKm);
        dest.writeFloat(score);
        dest.writeFloat(starRating);
        dest.writeFloat(starRatingAccel);
        dest.writeFloat(starRatingBrake);
        dest.writeFloat(starRatingTurn);
        dest.writeFloat(starRatingSpeeding);
        dest.writeFloat(starRatingPhoneMotion);
        dest.writeFloat(passengerStarRating);
        dest.writeInt(tagOnly ? 1 : 0);
    }

    /** A position is written as a presence flag, then its time, place and place names. */
    private static void writePosition(Parcel dest, DateTimePosition position) {
        // The flag comes first so readPosition knows whether six more values follow; a null end
        // writes only the 0.
        dest.writeInt(position != null ? 1 : 0);
        if (position != null) {
            dest.writeSerializable(position.ts);
            dest.writeDouble(position.lat);
            dest.writeDouble(position.lon);
            dest.writeString(position.getLocality());
            dest.writeString(position.getAdminArea());
            dest.writeString(position.getCountryCode());
        }
    }

    private static DateTimePosition readPosition(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        // Java evaluates arguments left to right, so the first readDouble gives the latitude and
        // the second the longitude, matching writePosition's order.
        DateTimePosition position = new DateTimePosition((Date) in.readSerializable(), in.readDouble(), in.readDouble());
        // The three strings come back in the order locality, adminArea, countryCode, as written.
        position.setGeocode(in.readString(), in.readString(), in.readString());
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProcessedTripSummary> CREATOR = new Parcelable.Creator<ProcessedTripSummary>() {
        @Override
        public ProcessedTripSummary createFromParcel(Parcel in) {
            return new ProcessedTripSummary(in);
        }

        @Override
        public ProcessedTripSummary[] newArray(int size) {
            return new ProcessedTripSummary[size];
        }
    };
}
