/*
 * Holds display options for a reward card, parsed from JSON by Gson through the SerializedName
 * keys. Every option is a boxed value or an array, so a key missing from the JSON leaves null.
 * setDefaults then fills those nulls from a second config, so set values win and only gaps are
 * filled. The constructor takes the multiplier as a primitive int, so instances built that way
 * always have it set, while the other fields take whatever the caller passes, null included.
 */
package com.talvario.drivewell.types;

import com.google.gson.annotations.SerializedName;

public class RewardCardConfig {

    @SerializedName("show_currency_symbol")
    public Boolean showCurrencySymbol;

    @SerializedName("round_reward_to_whole")
    public Boolean roundToWhole;

    @SerializedName("show_progress_bar")
    public Boolean showProgressBar;

    @SerializedName("show_improvement_goal")
    public Boolean showImprovementGoal;

    @SerializedName("show_rewards_as_points")
    public Boolean showRewardsAsPoints;

    /**
     * Boxed so that setDefaults can tell an unset multiplier from an explicit 0.
     */
    @SerializedName("currency_to_points_multiplier")
    public Integer currencyToPointsMultiplier;

    @SerializedName("hide_progress_bar_before_effective_date")
    public Boolean hideProgressBarBeforeEffectiveDate;

    @SerializedName("hide_improvement_goal_before_effective_date")
    public Boolean hideImprovementGoalBeforeEffectiveDate;

    @SerializedName("redeem_rewards_after_effective_date")
    public Boolean redeemRewardsAfterEffectiveDate;

    /**
     * Read from the JSON key redeemable_reward_types, although the field name differs.
     */
    @SerializedName("redeemable_reward_types")
    public String[] allowedRewardTypes;

    /**
     * Read from the JSON key should_hide_empty_redeemable_reward_type; the field name says
     * category.
     */
    @SerializedName("should_hide_empty_redeemable_reward_type")
    public Boolean shouldHideEmptyRedeemableRewardCategory;

    @SerializedName("show_rewards_points_grouping_separator")
    public Boolean showPointsGroupingSeparator;

    /**
     * The parameter order differs from the field order: showRewardsAsPoints is tenth and
     * currencyToPointsMultiplier eleventh. Callers must therefore match by position, not by field
     * layout.
     */
    public RewardCardConfig(Boolean showCurrencySymbol, Boolean roundToWhole, Boolean showProgressBar, Boolean showImprovementGoal, Boolean hideProgressBarBeforeEffectiveDate, Boolean hideImprovementGoalBeforeEffectiveDate, Boolean redeemRewardsAfterEffectiveDate, String[] allowedRewardTypes, Boolean shouldHideEmptyRedeemableRewardCategory, Boolean showRewardsAsPoints, int currencyToPointsMultiplier, Boolean showPointsGroupingSeparator) {
        this.showCurrencySymbol = showCurrencySymbol;
        this.roundToWhole = roundToWhole;
        this.showProgressBar = showProgressBar;
        this.showImprovementGoal = showImprovementGoal;
        this.showRewardsAsPoints = showRewardsAsPoints;
        // Boxing the int means a constructed config never has a null multiplier.
        this.currencyToPointsMultiplier = Integer.valueOf(currencyToPointsMultiplier);
        this.hideProgressBarBeforeEffectiveDate = hideProgressBarBeforeEffectiveDate;
        this.hideImprovementGoalBeforeEffectiveDate = hideImprovementGoalBeforeEffectiveDate;
        this.redeemRewardsAfterEffectiveDate = redeemRewardsAfterEffectiveDate;
        this.allowedRewardTypes = allowedRewardTypes;
        this.shouldHideEmptyRedeemableRewardCategory = shouldHideEmptyRedeemableRewardCategory;
        this.showPointsGroupingSeparator = showPointsGroupingSeparator;
    }

    /**
     * Copies each field from config only where this one is still null. For example, if
     * this.showProgressBar is false and config's is true, the value stays false. If
     * this.roundToWhole is null and config's is true, it becomes true. A field null in both stays
     * null. config is read only for fields still null here, so a null config throws
     * NullPointerException unless every field is already set.
     */
    public void setDefaults(RewardCardConfig config) {
        if (this.showCurrencySymbol == null) {
            this.showCurrencySymbol = config.showCurrencySymbol;
        }
        if (this.roundToWhole == null) {
            this.roundToWhole = config.roundToWhole;
        }
        if (this.showProgressBar == null) {
            this.showProgressBar = config.showProgressBar;
        }
        if (this.showImprovementGoal == null) {
            this.showImprovementGoal = config.showImprovementGoal;
        }
        if (this.showRewardsAsPoints == null) {
            this.showRewardsAsPoints = config.showRewardsAsPoints;
        }
        if (this.currencyToPointsMultiplier == null) {
            this.currencyToPointsMultiplier = config.currencyToPointsMultiplier;
        }
        if (this.redeemRewardsAfterEffectiveDate == null) {
            this.redeemRewardsAfterEffectiveDate = config.redeemRewardsAfterEffectiveDate;
        }
        if (this.hideProgressBarBeforeEffectiveDate == null) {
            this.hideProgressBarBeforeEffectiveDate = config.hideProgressBarBeforeEffectiveDate;
        }
        if (this.hideImprovementGoalBeforeEffectiveDate == null) {
            this.hideImprovementGoalBeforeEffectiveDate = config.hideImprovementGoalBeforeEffectiveDate;
        }
        if (this.allowedRewardTypes == null) {
            // Only the array reference is copied, so both configs then share one array and changes
            // to its elements show in both.
            this.allowedRewardTypes = config.allowedRewardTypes;
        }
        if (this.shouldHideEmptyRedeemableRewardCategory == null) {
            this.shouldHideEmptyRedeemableRewardCategory = config.shouldHideEmptyRedeemableRewardCategory;
        }
        if (this.showPointsGroupingSeparator == null) {
            this.showPointsGroupingSeparator = config.showPointsGroupingSeparator;
        }
    }
}
