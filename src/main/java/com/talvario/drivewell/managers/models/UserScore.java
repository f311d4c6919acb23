/*
 * Gson model of a user's score record: premium-score fields bound to snake_case names, plus
 * driving metrics read under their own field names.
 */
package com.talvario.drivewell.managers.models;

import android.annotation.SuppressLint;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserScore {
    @SerializedName("user_id")
    public long shortUserId;

    @SerializedName("registration_date")
    public String regDate;

    public double score;

    /**
     * Converts the fractional discount to a whole percentage, rounding half up. For example, 0.125
     * becomes 12.5 and then 13, while 0.124 becomes 12. The long returned by Math.round is
     * narrowed to int.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public int getRoundedDiscount() {
        return (int) Math.round(premScoreDiscount * 100);
    }

    @SerializedName("premium_score_trips")
    public int premScoreTrips;

    @SerializedName("premium_score")
    public long premiumScore;

    @SerializedName("premium_score_end_date")
    public String premScoreEndDate;

    @SerializedName("premium_score_start_date")
    public String premScoreStartDate;

    @SerializedName("premium_score_discount")
    public double premScoreDiscount;

    @SerializedName("premium_score_lambda")
    public double premScoreLambda;

    @SerializedName("premium_score_jurisdiction")
    public String premScoreJurisdiction;

    @SerializedName("premium_score_model_version")
    public String premScoreModelVersion;

    @SerializedName("premium_score_eligibility")
    public List<String> premScoreEligibility;

    @SerializedName("premium_score_model_name")
    public String premScoreModelName;

    @SerializedName("premium_score_distance_km")
    public double premScoreDistanceKm;

    public double km;
    public double speeding;
    public double turn;
    public double accel;
    public double brake;
    public double distraction;
    public int trips;
    public String date;

    /**
     * Formats with the device's default locale, so the decimal separator printed for
     * premScoreDiscount and distance can differ between devices. The annotation only silences that
     * lint warning.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        return String.format("{shortUserId='%d', premiumScore='%d', premScoreDiscount='%.1f', distance='%f', trips='%d'}",
                shortUserId, premiumScore, premScoreDiscount, km, trips);
    }
}
