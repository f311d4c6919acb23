/*
 * Holds a reward program's settings: score-to-reward levels, units, start and end times as
 * strings, interval days, a minimum distance and allowed amounts. Gson fills the fields by their
 * SerializedName keys, and a missing key leaves null. setDefaults then fills those nulls from
 * another RewardSettings. The constructor boxes its two int arguments, so instances built that way
 * always have rewardIntervalDays and minimumDistanceKM set.
 */
package com.talvario.drivewell.types;

import app.compose.support.CommonUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RewardSettings {

    @SerializedName("reward_levels")
    public List<RewardLevels> rewardLevels;

    @SerializedName("reward_units")
    public String rewardUnits;

    /**
     * Kept as a raw string; nothing in this class parses it as a date.
     */
    @SerializedName("program_start_date_time")
    public String programStartDateTime;

    @SerializedName("program_end_date_time")
    public String programEndDateTime;

    @SerializedName("reward_interval_days")
    public Integer rewardIntervalDays;

    @SerializedName("minimum_distance_km")
    public Integer minimumDistanceKM;

    @SerializedName("allowed_reward_amounts")
    public String[] allowedRewardAmounts;

    /**
     * Pairs a score threshold with the reward amount for that level. Both are final floats fixed
     * at construction or by Gson.
     */
    public static class RewardLevels {

        @SerializedName("score_threshold")
        public final float scoreThreshold;

        @SerializedName("reward_amount")
        public final float rewardAmount;

        public RewardLevels(float scoreThreshold, float rewardAmount) {
            this.scoreThreshold = scoreThreshold;
            this.rewardAmount = rewardAmount;
        }

        @Override
        public String toString() {
            // scoreThreshold prints through StringBuilder's float form, e.g. 80 prints as 80.0.
            StringBuilder sb = new StringBuilder("RewardLevels{scoreThreshold=");
            sb.append(this.scoreThreshold);
            sb.append(", rewardAmount=");
            return CommonUtils.appendFloatChar(sb, this.rewardAmount, '}');
        }
    }

    /**
     * The two ints are boxed, so a constructed instance never has a null interval or distance.
     */
    public RewardSettings(List<RewardLevels> rewardLevels, String rewardUnits, String programStartDateTime, String programEndDateTime, int rewardIntervalDays, int minimumDistanceKM, String[] allowedRewardAmounts) {
        this.rewardLevels = rewardLevels;
        this.rewardUnits = rewardUnits;
        this.programStartDateTime = programStartDateTime;
        this.programEndDateTime = programEndDateTime;
        this.rewardIntervalDays = Integer.valueOf(rewardIntervalDays);
        this.minimumDistanceKM = Integer.valueOf(minimumDistanceKM);
        this.allowedRewardAmounts = allowedRewardAmounts;
    }

    /**
     * Copies each field from settings only where this one is null, so values already present win.
     * For example, if this.rewardUnits is null and settings has a value, that value is taken,
     * while a set minimumDistanceKM of 5 stays 5. Lists and arrays are shared by reference, not
     * copied. settings is read only for null fields, so a null argument throws only when some
     * field is still null.
     */
    public void setDefaults(RewardSettings settings) {
        if (this.rewardLevels == null) {
            this.rewardLevels = settings.rewardLevels;
        }
        if (this.rewardUnits == null) {
            this.rewardUnits = settings.rewardUnits;
        }
        if (this.programStartDateTime == null) {
            this.programStartDateTime = settings.programStartDateTime;
        }
        if (this.programEndDateTime == null) {
            this.programEndDateTime = settings.programEndDateTime;
        }
        if (this.rewardIntervalDays == null) {
            this.rewardIntervalDays = settings.rewardIntervalDays;
        }
        if (this.minimumDistanceKM == null) {
            this.minimumDistanceKM = settings.minimumDistanceKM;
        }
        if (this.allowedRewardAmounts == null) {
            this.allowedRewardAmounts = settings.allowedRewardAmounts;
        }
    }

    @Override
    public String toString() {
        // allowedRewardAmounts is not part of this text. rewardLevels prints each level through
        // RewardLevels.toString, e.g. [RewardLevels{scoreThreshold=80.0, ...}].
        return "RewardSettings{rewardLevels=" + this.rewardLevels + ", rewardUnits='" + this.rewardUnits + "', programStartDateTime=" + this.programStartDateTime + ", programEndDateTime=" + this.programEndDateTime + ", rewardIntervalDays=" + this.rewardIntervalDays + ", minimumDistanceKM=" + this.minimumDistanceKM + '}';
    }
}
