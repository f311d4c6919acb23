package com.talvario.drivewell.features.discount.ui.common;

import android.content.Context;
import android.content.res.Resources;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.app.AppUtils2;
import com.talvario.drivewell.features.discount.data.model.Discount;
import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import com.talvario.drivewell.features.discount.data.model.DiscountJsonFormatter;
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo;
import com.talvario.drivewell.types.DiscountUnitsSettingsConfig;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import app.bundle.StringUtils2;

/**
 * This class provides methods for handling discount-related functionalities.
 */
public final class DiscountUtils {

    private static final String TAG = DiscountUtils.class.getSimpleName();

    /**
     * Instance of the DiscountUtils singleton.
     */
    public static final DiscountUtils INSTANCE = new DiscountUtils();

    /**
     * Flag indicating whether a discount fetch has happened.
     */
    public static boolean discountFetchHappened = false;

    /**
     * Flag indicating whether the discount was synced on app open.
     */
    public static boolean discountAppOpenSync = false;

    /**
     * Flag indicating whether there was an error fetching the discount.
     */
    public static boolean isErrorDiscount = false;

    /**
     * Flag indicating whether the discount for the app is stale.
     */
    public static boolean isStaleEnable = false;

    /**
     * The last synchronized DateTime for discount.
     */
    @NotNull
    public static DateTime discountLastSync = new DateTime();

    /**
     * The DateTime for when a discount error occurred.
     */
    @NotNull
    public static DateTime discountErrorSync = new DateTime();

    /**
     * The cached Discount data.
     */
    @NotNull
    public static Discount cacheDiscountData = new Discount();

    /**
     * The constructor is private so INSTANCE is the only instance. All state is held in static
     * fields, so every caller shares and changes the same values.
     */
    private DiscountUtils() {
    }

    /**
     * Getter of discountFetchHappened.
     *
     * @return discountFetchHappened
     */
    public static boolean getDiscountFetchHappened() {
        return discountFetchHappened;
    }

    /**
     * Setter of discountFetchHappened.
     */
    public static void setDiscountFetchHappened(boolean discountFetchHappened) {
        DiscountUtils.discountFetchHappened = discountFetchHappened;
    }

    /**
     * Getter of discountAppOpenSync.
     *
     * @return discountAppOpenSync
     */
    public static boolean getDiscountAppOpenSync() {
        return discountAppOpenSync;
    }

    /**
     * Setter of discountAppOpenSync.
     */
    public static void setDiscountAppOpenSync(boolean discountAppOpenSync) {
        DiscountUtils.discountAppOpenSync = discountAppOpenSync;
    }

    /**
     * Getter of isErrorDiscount.
     *
     * @return isErrorDiscount
     */
    public static boolean isErrorDiscount() {
        return isErrorDiscount;
    }

    /**
     * Setter of isErrorDiscount
     */
    public static void setErrorDiscount(boolean isErrorDiscount) {
        DiscountUtils.isErrorDiscount = isErrorDiscount;
    }

    /**
     * Getter of isStaleEnable.
     *
     * @return isStaleEnable
     */
    public static boolean isStaleEnable() {
        return isStaleEnable;
    }

    /**
     * Setter of isStaleEnable
     */
    public static void setStaleEnable(boolean isStaleEnable) {
        DiscountUtils.isStaleEnable = isStaleEnable;
    }

    @NotNull
    public static DateTime getDiscountLastSync() {
        // Until set, this holds the time the class was initialised, not a real sync time.
        return discountLastSync;
    }

    public static void setDiscountLastSync(@NotNull DateTime discountLastSync) {
        DiscountUtils.discountLastSync = discountLastSync;
    }

    @NotNull
    public static DateTime getDiscountErrorSync() {
        // Until set, this holds the time the class was initialised, not the time of a real error.
        return discountErrorSync;
    }

    public static void setDiscountErrorSync(@NotNull DateTime discountErrorSync) {
        DiscountUtils.discountErrorSync = discountErrorSync;
    }

    @NotNull
    public static Discount getCacheDiscountData() {
        return cacheDiscountData;
    }


    /**
     * Setter of cacheDiscountData
     */
    public static void setCacheDiscountData(@NotNull Discount cacheDiscountData) {
        DiscountUtils.cacheDiscountData = cacheDiscountData;
    }

    /**
     * Converts a discount value from one unit to another, based on the unit conversion in the DiscountConfig.
     *
     * @param oldValue The discount value to be converted.
     * @param unit     The original unit of the discount value.
     * @return The converted discount value in the target unit, or the original value if conversion is not needed.
     */
    public static double discountUnitConversion(@NotNull DwApp mActivity, double oldValue, String unit) {
        // This returns oldValue unchanged unless conversion is on and the unit equals the miles
        // string. In that case 0.25 becomes 25.0.
        double discountValue = oldValue;

        DiscountConfig config = (DiscountConfig) DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
        if (config != null && config.getUnitConversion() != null &&
                Objects.equals(config.getUnitConversion().getUnitConvert(), true) &&
                Objects.equals(unit, mActivity.getResources().
                        getString(R.string.discount_units_miles_formatted))) {
            // Scale the value by 100 when the unit matches the miles unit string.
            discountValue = discountValue * 100;
        }
        return discountValue;
    }

    /**
     * Get the current discount unit from the discount data, falling back to the configuration.
     */
    private static String getCurrentDiscountUnit() {
        DiscountRepo repo = DiscountRepo.INSTANCE;
        Discount discount = (Discount) repo.getMDiscountObj().getValue();
        String discountUnitValue = null;
        if (discount != null) {
            discountUnitValue = discount.getDiscountUnit();
            if (discountUnitValue != null && discountUnitValue.length() > 0) {
                return discountUnitValue;
            }
        }
        DiscountConfig config = (DiscountConfig) repo.getMDiscountConfig().getValue();
        DiscountConfig.UnitConversionConfig unitConversion = config != null ? config.getUnitConversion() : null;
        // This throws NullPointerException when the discount has no unit and the config or its
        // unit conversion is missing. The unit taken from the config may itself still be null.
        Objects.requireNonNull(unitConversion);
        discountUnitValue = unitConversion.getDiscountUnit();
        return discountUnitValue;
    }


    /**
     * Checks if every discount risk category in the configuration is valid.
     *
     * @param config The discount configuration containing the discount risk categories.
     * @return True if every category has a name and either a valid risk scale or a description, false otherwise.
     */
    private static boolean isValidRiskCategory(DiscountConfig config) {

        List<DiscountConfig.DiscountRiskCategoryConfig> discountRiskCategory = config.getDiscountRiskCategories();
        // This throws NullPointerException when the list is null. enableDiscountCard checks for
        // null before calling, so that path never throws here.
        Objects.requireNonNull(discountRiskCategory);

        Iterator<DiscountConfig.DiscountRiskCategoryConfig> iterator = discountRiskCategory.iterator();
        boolean hasDescription;
        boolean hasValidRiskScale;
        DiscountConfig.DiscountRiskCategoryConfig discountRiskCategoryConfig;
        // The loop returns true once all categories pass, so an empty list counts as valid. A
        // category with an empty name fails at once. One with neither a usable risk scale nor a
        // description ends the loop and returns false.
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            discountRiskCategoryConfig = iterator.next();

            CharSequence text = discountRiskCategoryConfig.getName();
            if (text == null || text.length() == 0) {
                return false;
            }


            // Check if the discount risk category has a risk scale range of size 2 and a nonempty label.
            hasValidRiskScale = false;

            // A usable risk scale needs exactly two range entries, while the discount scale in
            // enableDiscountCard accepts two or more.
            if ((discountRiskCategoryConfig.getRiskScale() != null) &&
                    (discountRiskCategoryConfig.getRiskScale().getRange() != null) &&
                    (discountRiskCategoryConfig.getRiskScale().getRange().size() == 2)) {

                text = discountRiskCategoryConfig.getRiskScale().getLabel();
                if (text != null && text.length() > 0) {
                    hasValidRiskScale = true;
                }
            }
            // Check if the discount risk category has a nonempty description.
            text = discountRiskCategoryConfig.getDescription();
            hasDescription = !(text == null || text.length() <= 0);
        } while (hasValidRiskScale || hasDescription);

        return false;
    }

    /**
     * Clears the cached discount data and related flags.
     */
    public static void clearDiscountCache() {
        // Only the repo values and the four flags are reset. The cached Discount and both sync
        // times keep their values.
        DiscountRepo.INSTANCE.getMDiscountConfig().setValue(null);
        DiscountRepo.INSTANCE.getMDiscountObj().setValue(null);
        discountAppOpenSync = false;
        isErrorDiscount = false;
        isStaleEnable = false;
        discountFetchHappened = false;
    }


    public static boolean enableDiscountCard() {
        DiscountConfig config = (DiscountConfig) DiscountRepo.INSTANCE.getMDiscountConfig().getValue();
        // The card shows only when all of these hold: the config is enabled, every required field
        // is present and non-empty, the discount scale has at least two range entries, and each
        // risk category passes isValidRiskCategory.
        if (config != null && Objects.equals(config.getEnable(), true) &&
                config.getUnitConversion() != null &&
                config.getUnitConversion().getUnitConvert() != null &&
                config.getUnitConversion().getDiscountUnit() != null &&
                config.getUnitConversion().getDiscountUnit().length() > 0 &&
                config.getUnitConversion().getSecondaryDiscountUnit() != null &&
                config.getUnitConversion().getSecondaryDiscountUnit().length() > 0 &&
                config.getDiscountScale() != null &&
                config.getDiscountScale().getRange() != null &&
                config.getDiscountScale().getRange().size() >= 2 &&
                config.getDiscountScale().getLabel() != null &&
                config.getDiscountScale().getLabel().length() > 0 &&
                config.getDiscountMessage() != null &&
                config.getDiscountMessage().getDiscountRange() != null &&
                config.getDiscountMessage().getMessageList() != null &&
                config.getDiscountMessage().getMessageList().length() > 0 &&
                config.getDiscountRiskCategories() != null &&
                !config.getDiscountRiskCategories().isEmpty() &&
                config.getDiscountRiskCategories().size() >= 1) {
            return INSTANCE.isValidRiskCategory(config);
        } else {
            return false;
        }
    }

    /**
     * Finds the first discount range the value falls into and returns the label at the same index
     * from the discount message list.
     *
     * @param range   Upper bounds of the discount ranges
     * @param value   Discount value
     * @param context The application context
     * @return The message for the discount value, or the empty string resource if the message cannot be read
     */
    public static String getDiscountStateMessage(@NotNull List<Integer> range, double value, @NotNull DwApp context) {

        // If the value is above every bound, the index stays at range.size(), so the label list
        // needs one more entry than the range list. Example: range [10, 20] gives index 0 for 10,
        // 1 for 15 and 2 for 25.
        int index = range.size();
        int size = range.size();

        for (int i = 0; i < size; ++i) {
            int elem = range.get(i);
            // Bounds are inclusive, so a value equal to a bound picks that bound's index.
            if (value <= (double) elem) {
                index = i;
                break;
            }
        }

        MarketingMaterialsManager manager = MarketingMaterialsManager.get(context);
        MarketingMaterial material = manager != null ?
                manager.resolve(
                        DiscountRepo.INSTANCE.getMDiscountConfig().getValue() != null && DiscountRepo.
                                INSTANCE.getMDiscountConfig().getValue().getDiscountMessage() != null ?
                                DiscountRepo.INSTANCE.getMDiscountConfig().getValue().getDiscountMessage().
                                        getMessageList() : null) :
                null;
        // Every failure lands in the catch. With no manager or material the JSON is null, Gson
        // parses that to null, and getLabels then throws. A label list shorter than index + 1
        // throws on get(index).
        try {
            Gson gson = new Gson();
            String jsonInput = material != null ? material.getText() : null;
            Type type = new TypeToken<DiscountJsonFormatter>() {}.getType();
            DiscountJsonFormatter discountStateObj = gson.fromJson(jsonInput, type);
            return (String) discountStateObj.getLabels().get(index);
        } catch (Exception e) {
            CLog.e(TAG, "Unable to parse the key: " + (DiscountRepo.INSTANCE.getMDiscountConfig().getValue() != null && DiscountRepo.
                    INSTANCE.getMDiscountConfig().getValue().getDiscountMessage() != null ?
                    DiscountRepo.INSTANCE.getMDiscountConfig().getValue().getDiscountMessage().getMessageList() :
                    null) + " from server content");

            // On any failure the caller gets the string_empty resource rather than an exception.
            String discountStateMsg = context.getString(R.string.string_empty);
            return discountStateMsg;
        }
    }

    /**
     * Builds the current savings label based on the discount value and marketing material data.
     *
     * @param mActivity   App activity
     * @param discountObj Discount data
     * @return Formatted current savings and discount value and unit
     */
    @NotNull
    public static String setCurrentSaving(@NotNull DwApp mActivity,
                                         @NotNull Discount discountObj) {

        DiscountRepo repo = DiscountRepo.INSTANCE;

        String discountSavingsString = getMarketingMaterialString((
                (repo.getMDiscountConfig().getValue() != null) &&
                        (repo.getMDiscountConfig().getValue().getDiscountCurrent() != null)) ?
                repo.getMDiscountConfig().getValue().getDiscountCurrent().getLabel() :
                null,
                AppUtils2.getResourceString(mActivity, R.string.discount_saving_percentage_string,
                        "getString(...)"), mActivity);

        // Only the text before the first "%" of the label is kept. Example: a label "Savings %d"
        // gives "Savings ", and the no-value text is appended after a space.
        List<String> discountLabel = StringsKt.split((CharSequence) discountSavingsString,
                new String[]{"%"}, false, 0);
        String formattedString = discountLabel.get(0) + " " +
                        getMarketingMaterialString("DISCOUNT_CARD_NOVALUE_TEXT",
                                AppUtils2.
                                        getResourceString(mActivity,
                                                R.string.discount_savings_nodata_string,
                                                "getString(...)"), mActivity);

        // The stored discount is rounded to a whole number unless a unit conversion applies.
        Number savingDiscount = discountObj.getDiscount() != null ?
                (double) Math.round(discountObj.getDiscount()) : null;
        if (repo.getMDiscountConfig().getValue() != null &&
                repo.getMDiscountConfig().getValue().getUnitConversion() != null &&
                Objects.equals(repo.getMDiscountConfig().getValue().getUnitConversion().
                        getUnitConvert(), true) &&
                discountObj.getDiscount() != null) {
            // The condition already proves the config and its unit conversion exist, so
            // getCurrentDiscountUnit cannot throw on this call.
            savingDiscount = discountUnitConversion(mActivity,
                    discountObj.getDiscount(), INSTANCE.getCurrentDiscountUnit());
        }

        if (savingDiscount != null) {
            double discountPercent = savingDiscount.doubleValue();
            // Values outside 0 to 100 keep the no-value text. With conversion on and the miles
            // unit, a stored 0.42 becomes 42 and shows, while 1.5 becomes 150 and does not.
            if (discountPercent > 100.0D || discountPercent < 0.0D) {
                return formattedString;
            }

            // The marketing label is used as the format string, with the whole-number percent as
            // its only argument. It must therefore hold one integer conversion. A label needing
            // more arguments throws here, outside any catch. The cast truncates, so 42.9 shows as
            // 42.
            formattedString = StringUtils2.
                    concatPlain(String.format(Locale.ENGLISH, INSTANCE.
                                    getMarketingMaterialString((repo.getMDiscountConfig().getValue() != null &&
                                                    repo.getMDiscountConfig().getValue().getDiscountCurrent() != null) ?
                                            repo.getMDiscountConfig().getValue().getDiscountCurrent().getLabel()
                                            : null,
                                            AppUtils2.
                                                    getResourceString(mActivity,
                                                            R.string.discount_saving_percentage_string,
                                                            "getString(...)"),
                                            mActivity),
                            (int) discountPercent),
                            getCurrentDiscountUnit());
        }

        return formattedString;
    }


    /**
     * Returns the resolved string from the supplied configuration
     * The local string acts as a fallback
     *
     * @return the resolved string or the fallback string
     */
    public static String getMarketingMaterialString(String key, String localKey, DwApp mActivity) {
        MarketingMaterial materialData = MarketingMaterialsManager.get(mActivity).
                resolve(key);

        // An empty text counts as found and is returned as is. Only a missing material or a null
        // text falls back to localKey.
        if (materialData != null && materialData.getText() != null) {
            String discountLabel = materialData.getText();
            return discountLabel;
        }
        return localKey;
    }

    /**
     * Get projected discount unit from the discount data, falling back to the configuration.
     *
     * @return The projected discount units.
     */
    public static String getProjectedDiscountUnit() {

        DiscountRepo repo = DiscountRepo.INSTANCE;
        Discount discount = (Discount) repo.getMDiscountObj().getValue();
        String discountSecondaryUnit = null;

        if (discount != null) {
            discountSecondaryUnit = discount.getDiscountSecondaryUnit();
            if (discountSecondaryUnit != null && discountSecondaryUnit.length() > 0) {
                return discountSecondaryUnit;
            }
        }
        DiscountConfig config = (DiscountConfig) repo.getMDiscountConfig().getValue();
        DiscountConfig.UnitConversionConfig unitConversion = config != null ? config.getUnitConversion() : null;
        // Same rule as getCurrentDiscountUnit: this throws when the discount has no secondary unit
        // and the config or its unit conversion is missing.
        Objects.requireNonNull(unitConversion);
        discountSecondaryUnit = unitConversion.getSecondaryDiscountUnit();
        return discountSecondaryUnit;
    }

    /**
     * Returns a user-friendly label for a given discount unit.
     * If the discount unit is % (percentage), the label will be set to the corresponding string resource.
     * If the discount unit is $ (dollar), the label will be set to the corresponding string resource.
     * If the discount unit is something else, the percentage string resource will be used instead.
     *
     * @param discountUnit The discount unit to convert to a user-friendly label.
     * @return The user-friendly label for the given discount unit.
     */
    public static String getProjectedDiscountUnitLabel(@NotNull DwApp context, String discountUnit) {

        // Any unit other than "$", including null, gets the percent label.
        if (Objects.equals(discountUnit, "%")) {
            return AppUtils2.getResourceString(context,
                    R.string.discount_units_proj_savings_formatted_percent,
                        "getString(...)");
        } else {
            return Objects.equals(discountUnit, "$") ?
                    AppUtils2.getResourceString(context, R.string.discount_saving_money_string,
                            "getString(...)") :
                    AppUtils2.getResourceString(context,
                            R.string.discount_units_proj_savings_formatted_percent, "getString(...)");
        }
    }

    /**
     * Convert a JSON object containing discount configuration data into a DiscountConfig object.
     *
     * @param context The application context.
     * @return The DiscountConfig object.
     */
    @Nullable
    public static DiscountConfig loadDiscountConfig(Context context) {

        Resources resources = context.getResources();
        boolean staticExpectedDiscount = resources.getBoolean(R.bool.config_previousClaier);

        resources = context.getResources();
        boolean displayEstDiscountUi = resources.getBoolean(R.bool.config_mm_discount_est_enabled_state);
        // The defaults come from resources and are built before parsing, so they can be handed to
        // the parsed config.
        DiscountConfig defaultDiscountConfigValue = new DiscountConfig(null,
                staticExpectedDiscount, null, null,
                                null,
                new DiscountConfig.DiscountCurrentConfig(displayEstDiscountUi,
                        "")
        );

        String discountConfigJson = ConfigUtils.getConfigValue(
                context.getResources().getString(R.string.config_mm_discount), "");

        DiscountConfig config = null;
        try {
            // Gson returns null for an empty string. A missing config value therefore falls
            // through to the defaults, just like a parse error.
            config = new Gson().fromJson(discountConfigJson,
                    new TypeToken<DiscountConfig>() {}.getType());
        } catch (Exception e) {
            CLog.e(TAG, "Unable to deserialize discount config", e);
        }

        if (config != null) {
            config.setDefaultsValueForSomeMissingConfigs(defaultDiscountConfigValue);
            defaultDiscountConfigValue = config;
        }

        // The repo always receives a non-null config here: either the parsed one with defaults
        // applied, or the defaults alone.
        DiscountRepo.INSTANCE.getMDiscountConfig().setValue(defaultDiscountConfigValue);
        return defaultDiscountConfigValue;
    }

    /**
     * Getter of the discount update interval.
     *
     * @return the discount update interval in minutes
     */
    public static int getUpdateIntervalMins(@NotNull Context context) {

        String key = context.getString(R.string.discount_update_interval_mins);

        int defaultDiscountUpdateInterval = context.getResources()
                .getInteger(R.integer.discount_update_interval_mins_default);

        // The client config overrides the resource default only when the manager exists and holds
        // the key.
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {

            defaultDiscountUpdateInterval = DwApplication.mClientConfigManager.
                    getInteger(key);
        }

        return defaultDiscountUpdateInterval;
    }


    /**
     * Fetches discount configuration stored in the config file. If config file is missing then default values are set
     * @param context The application context
     * return In case of error, a DiscountUnitsSettingsConfig object is introduced with predefined style configuration.
     *         The config object, if found, or the error object, is then returned
     */
    public static DiscountUnitsSettingsConfig getDiscountUnitsConfig(@NotNull Context context) {
        DiscountUnitsSettingsConfig discountUnitsSettings = null;
        String key = context.getString(R.string.config_mm_discount_units_settings);

        String discountUnitsSettingsJson =  ConfigUtils.getConfigValue(key, "");

        try {
            // A null config value throws NullPointerException, which the JsonSyntaxException catch
            // does not handle. An empty value skips parsing and uses the fallback.
            Objects.requireNonNull(discountUnitsSettingsJson);
                if (discountUnitsSettingsJson.length() > 0) {
                    Gson gson = new Gson();
                    discountUnitsSettings = gson.fromJson(discountUnitsSettingsJson,
                            new TypeToken<DiscountUnitsSettingsConfig>() {}.getType()) ;
                }
        } catch (JsonSyntaxException e) {
                CLog.e("Unable to deserialize discount ui settings config: %s",
                        discountUnitsSettingsJson, e);
        }

        if(discountUnitsSettings == null){
            // The fallback uses the miles-formatted string for both fields.
            discountUnitsSettings = new DiscountUnitsSettingsConfig(context.getString(R.string.discount_units_miles_formatted),
                    context.getString(R.string.discount_units_miles_formatted));
        }

        return discountUnitsSettings;
    }

    /**
     * Getter of the discount error retry interval.
     *
     * @return the discount error retry interval in minutes
     */
    public static int getErrorRetryMins(@NotNull Context context) {

        String key = context.getString(R.string.discount_retry_error_interval_mins);

        int defaultDiscountUpdateInterval = context.getResources()
                .getInteger(R.integer.
                        discount_retry_error_interval_mins_default);

        // Same override rule as getUpdateIntervalMins, using the error retry key.
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {

            defaultDiscountUpdateInterval = DwApplication.mClientConfigManager.
                    getInteger(key);
        }

        return defaultDiscountUpdateInterval;
    }


    /**
     * Stale retry interval in minutes: the resource default, replaced by the client config value
     * when the manager exists and holds the key.
     */
    public static int getStaleRetryMins(@NotNull Context context) {

        String key = context.getString(R.string.discount_retry_stale_interval_mins);

        int discountStaleRetryInterval = context.getResources().
                getInteger(R.integer.discount_retry_stale_interval_mins_default);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(key)) {

            discountStaleRetryInterval = DwApplication.mClientConfigManager.
                    getInteger(key);
        }

        return discountStaleRetryInterval;
    }
}
