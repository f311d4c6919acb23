/*
 * Picks which permission variant the app uses, as one of five lowercase string constants. A config
 * value read through ConfigUtils, under a key named by a string resource, wins when non-empty. An
 * integer resource supplies the default.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;

public class PermissionVariantUtils {
    public static final String TEXT_WITHOUT_SCORE = "text_without_score";
    public static final String MILEAGE = "mileage";
    public static final String REWARDS = "rewards";
    public static final String DISCOUNT = "discount";
    public static final String NEUTRAL = "neutral";

    private static String getDefaultPermissionVariant(Context context) {
        // Maps resource integers 1–4 to a variant; any other value gives NEUTRAL.
        int variantIdentifier = context.getResources().getInteger(R.integer.default_permission_variant);
        switch (variantIdentifier) {
            default:
                return NEUTRAL;
            case 1:
                return DISCOUNT;
            case 2:
                return REWARDS;
            case 3:
                return MILEAGE;
            case 4:
                return TEXT_WITHOUT_SCORE;
        }
    }

    public static String getConfiguredVariant(Context context) {
        String variantConfig = context.getString(R.string.config_key_permission_variant);
        String defaultValue = getDefaultPermissionVariant(context);
        String configuredRawValue = ConfigUtils.getConfigValue(variantConfig, defaultValue);
        // An empty value falls back to the resource default, but a non-empty unknown value parses
        // to NEUTRAL, not to the default. For example, "Rewards" gives REWARDS and "bonus" gives
        // NEUTRAL.
        return !configuredRawValue.isEmpty() ? parseVariant(configuredRawValue) : defaultValue;
    }

    private static String parseVariant(String rawString) {
        // Lowercasing makes the match case-insensitive; the constants are already lowercase.
        switch (rawString.toLowerCase()) {
            case REWARDS:
                return REWARDS;
            case DISCOUNT:
                return DISCOUNT;
            case MILEAGE:
                return MILEAGE;
            case TEXT_WITHOUT_SCORE:
                return TEXT_WITHOUT_SCORE;
            default:
                return NEUTRAL;
        }
    }
}
