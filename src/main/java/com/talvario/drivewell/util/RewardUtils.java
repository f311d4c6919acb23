package com.talvario.drivewell.util;

import android.content.Context;
import android.content.res.Resources;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.types.RewardBalance;
import com.talvario.drivewell.types.RewardCardConfig;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.sdk.types.Profile;

import java.util.ArrayList;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * When the first-drive reward popup and the first-reward-to-redeem popup are due. Both flags live in
 * the app preferences; the second one is the flag DwApp.setFirstRewardToRedeemDialogShown sets.
 */
public class RewardUtils {
    static final String PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG = "PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG";
    static final String PREF_FIRST_REWARD_DIALOG_SHOWN = "PREF_FIRST_REWARD_TO_REDEEM_DIALOG_SHOWN";

    /** Armed while the user has no balance and no claimed reward; cleared when the popup is dismissed. */
    public static void setShouldShowFirstDriveRewardDialog(Context context, boolean show) {
        AppPrefs.get(context).edit().putBoolean(PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG, show).apply();
    }

    /** Due once the armed flag is set and the first drive has brought a balance. */
    public static boolean shouldShowFirstDriveRewardDialog(Context context, RewardBalance balance) {
        return balance != null
                && AppPrefs.get(context).getBoolean(PREF_SHOULD_SHOW_FIRST_DRIVE_REWARD_DIALOG, false)
                && balance.getBalance() > 0.0f;
    }

    /** Due once the user became eligible, has claimed nothing yet and the popup was not dismissed before. */
    public static boolean shouldShowFirstRewardDialog(Context context, RewardBalance balance) {
        return balance != null
                && !AppPrefs.get(context).getBoolean(PREF_FIRST_REWARD_DIALOG_SHOWN, false)
                && balance.getEverEligibleValue()
                && balance.getNumRewardsClaimed().intValue() == 0;
    }

    /**
     * The rewards card options of the client configuration (key reward_card_config); options the
     * server leaves out, or all of them without a config, come from the *_default resources, like
     * ConfigUtils' other configs.
     */
    public static RewardCardConfig getRewardCardConfig(Context context) {
        RewardCardConfig config = ConfigUtils.modelFromConfig(context, RewardCardConfig.class, R.string.reward_card_config);
        Resources r = context.getResources();
        RewardCardConfig defaultValues = new RewardCardConfig(
                r.getBoolean(R.bool.reward_card_show_currency_symbol_default),
                r.getBoolean(R.bool.reward_card_round_reward_to_whole_default),
                r.getBoolean(R.bool.reward_card_show_progress_bar_default),
                r.getBoolean(R.bool.reward_card_show_improvement_goal_default),
                r.getBoolean(R.bool.reward_card_hide_progress_bar_before_effective_date_default),
                r.getBoolean(R.bool.reward_card_hide_improvement_goal_before_effective_date_default),
                r.getBoolean(R.bool.reward_card_redeem_rewards_after_effective_date_default),
                r.getStringArray(R.array.reward_card_redeemable_reward_types_default),
                r.getBoolean(R.bool.reward_card_should_hide_empty_redeemable_reward_type_default),
                r.getBoolean(R.bool.reward_card_show_rewards_as_points_default),
                r.getInteger(R.integer.reward_card_currency_to_points_multiplier_default),
                r.getBoolean(R.bool.reward_card_show_rewards_points_grouping_separator_default));
        if (config == null) {
            config = defaultValues;
        } else {
            config.setDefaults(defaultValues);
        }
        return config;
    }

    /**
     * The rewards program settings of the client configuration (key reward_settings_config), with
     * empty levels and amounts and the reward_units_default unit where the server leaves them out.
     */
    public static RewardSettings getRewardSettingsConfig(Context context) {
        RewardSettings settings = ConfigUtils.modelFromConfig(context, RewardSettings.class, R.string.reward_settings_config);
        RewardSettings defaultValues = new RewardSettings(new ArrayList<>(),
                context.getString(R.string.reward_units_default), null, null, 0, 0, new String[0]);
        if (settings == null) {
            settings = defaultValues;
        } else {
            settings.setDefaults(defaultValues);
        }
        return settings;
    }

    /** A balance as the card shows it: points when the card config says so, else the reward currency. */
    public static String getRewardBalance(float amount, Context context) {
        if (getRewardCardConfig(context).showRewardsAsPoints) {
            return FrontendUtilities.getRewardBalanceAsPoints(amount, context);
        }
        return FrontendUtilities.formatCurrencyWithRewardSettings(context, amount);
    }

    /**
     * A balance in the device locale's currency format (used when mobile_currency_conversion is
     * on), e.g. 12.5 gives "$12.50" in the US.
     */
    public static String formatCurrency(Context context, float amount) {
        return NumberFormat.getCurrencyInstance().format(amount);
    }

    /** A reward value (a gift card amount) in the reward currency, never as points. */
    public static String getFormattedCurrency(float value, Context context) {
        return FrontendUtilities.formatCurrencyWithRewardSettings(context, value);
    }

    /** The tab title of a redeemable reward type: the server's type name as it is. */
    public static String getRewardDisplayType(Context context, String rewardType) {
        return rewardType;
    }

    /**
     * Whether the current profile's effective date has passed; a profile without one (or no
     * profile yet) counts as reached.
     */
    public static boolean isEffectiveDateReached() {
        Profile profile = DataCache.get().currentProfile.getValue();
        return profile == null || profile.effectiveDate == null || !new Date().before(profile.effectiveDate);
    }

    /**
     * The least balance that can be redeemed: the smallest of the program's allowed reward
     * amounts; none configured gives 0.
     */
    public static float getMinAllowedRewardConfig(Context context) {
        float min = 0;
        boolean found = false;
        for (String amount : getRewardSettingsConfig(context).allowedRewardAmounts) {
            try {
                float value = Float.parseFloat(amount.trim());
                if (!found || value < min) {
                    min = value;
                    found = true;
                }
            } catch (NumberFormatException | NullPointerException e) {
                // an amount that is not a number allows nothing
            }
        }
        return min;
    }

    /**
     * The name of the score the reward levels go by ("reward_score_metric" of the rewards program
     * settings); empty when the program names none.
     */
    public static String getRewardScoreMetric(Context context) {
        String settings = ConfigUtils.getConfigValue(context.getString(R.string.reward_settings_config), "");
        if (settings == null || settings.isEmpty()) {
            return "";
        }
        try {
            return new org.json.JSONObject(settings).optString("reward_score_metric", "");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /**
     * The next day rewards are handed out: the program start plus whole reward intervals, the
     * first such day after now, in the device's date format.
     *
     * @throws java.text.ParseException when the start is not an ISO date
     */
    public static String calculateRewardDistributeDate(Context context, String programStartDateTime, int rewardIntervalDays)
            throws java.text.ParseException {
        try {
            org.joda.time.DateTime next = org.joda.time.DateTime.parse(programStartDateTime);
            org.joda.time.DateTime now = org.joda.time.DateTime.now();
            if (rewardIntervalDays > 0) {
                while (!next.isAfter(now)) {
                    next = next.plusDays(rewardIntervalDays);
                }
            }
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(next.toDate());
        } catch (IllegalArgumentException | NullPointerException e) {
            throw new java.text.ParseException("program start is not a date: " + programStartDateTime, 0);
        }
    }
}
