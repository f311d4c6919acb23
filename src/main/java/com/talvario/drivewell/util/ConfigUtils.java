/*
 * Resolves feature flags, lists, date formats, colors and config models for the app. It does this
 * by combining server-supplied values from the shared static DwApplication.mClientConfigManager
 * with defaults from Android resources. Most lookups check that the manager exists and holds the
 * key, then let the server value override a resource default. Others read one sub key out of a
 * JSON object stored as a string. Generic helpers (getConfigValue, getSingleKeyList,
 * modelFromConfig, getParsedConfigValue) turn server strings into lists or model objects with
 * Gson. Nothing is cached here, so every call reads the manager again, and most parse failures are
 * logged through CLog and fall back to a default or to null.
 */
package com.talvario.drivewell.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.impact.ImpactManager;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.AppUtils2;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.configuration.MileageConfig;
import com.talvario.drivewell.app.configuration.TripLabelingTimeLimitConfig;
import com.talvario.drivewell.common.util.ActivityUtilsKt;
import com.talvario.drivewell.common.util.GsonHelper;
import com.talvario.drivewell.features.hardbrakingalert.data.model.AudioAlertConfig;
import com.talvario.drivewell.features.userConsent.data.model.ConsentConfig;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.DateConversionConfig;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.configuration.BluetoothPermissionsConfig;
import com.talvario.drivewell.types.configuration.NotificationsPermissionConfig;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {

    /**
     * Log tag for helpers that are not handed a caller's tag; shouldHideEventsMetric,
     * shouldShowSummaryCardDuration and isBrandingFeatureEnabled log under other tags.
     */
    private static final String TAG = "ConfigUtils";

    /**
     * Returns the server string for configKey, or the second argument unchanged when the manager
     * is null or lacks the key. That argument is a fallback value, not a resource id. Most callers
     * pass "" so that emptiness means "not configured", while loadDeepLinkConfig passes null.
     */
    public static String getConfigValue(String configKey, String resId) {
        String result = resId;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            result = (String) DwApplication.mClientConfigManager.getString(configKey);
        }
        return result;
    }

    /**
     * Two sources in order: first the server value if the key exists, then the boolean resource
     * resId. Because the resource is read whenever result is still null, a null coming back from
     * getBoolean also falls back to the resource.
     */
    public static Boolean isConfigEnabled(Context context, String configKey, int resId) {
        Boolean result = null;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            //if there is config value from server, it will have top priority
            result = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        if (result == null) { // there was no config on server
            //if there is default value in the xml - return it
            result = context.getResources().getBoolean(resId);
        }
        return result;
    }

    /**
     * Unlike the Boolean overload above, the second argument is returned as is when the key is
     * missing. Callers must pass the default number itself rather than an R.integer id. Example:
     * getConfigValue("k", 5) with no server key yields 5.
     */
    public static int getConfigValue(String configKey, int resId) {
        int result = resId;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            result = (Integer) DwApplication.mClientConfigManager.getInteger(configKey);
        }
        return result;
    }

    /**
     * Returns the manager's JSON object for the key, or null when the manager is missing or lacks
     * the key, so callers must null-check.
     */
    public static JSONObject getConfigJSON(String configKey) {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            return DwApplication.mClientConfigManager.getJSON(configKey);
        }
        return null;
    }

    /**
     * Tri-state lookup: null means no server value, or a null argument. This lets callers such as
     * shouldShowScoreCard and shouldEnableBadges apply their own resource default. No resource is
     * consulted here.
     */
    public static Boolean isConfigEnabled(Context context, String configKey) {
        if(context == null || configKey == null) {
            return null;
        }
        Boolean result = null;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) { //if there is config value from server, it will have top priority
            result = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return result;
    }

    public static boolean disableSpeedSegmentHighlight(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.enableSpeedSegmentHighlightKey, context, R.bool.enableSpeedSegmentHighlightDefault);
    }

    public static boolean disableDistractionSegmentHighlight(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.enableDistractionSegmentHighlightKey, context, R.bool.enableDistractionSegmentHighlightDefault);
    }

    /**
     * The resource default is read first and overwritten by the server value when the key exists;
     * the Boolean is unboxed on return.
     */
    public static boolean isDistractionContentEnabled(Context context) {
        String configKey = context.getString(R.string.enableDistractionContentKey);
        Boolean enableDistraction = context.getResources().getBoolean(R.bool.enableDistractionContentDefault);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) { //if there is config value from server, it will have top priority
            enableDistraction = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return enableDistraction;
    }

    public static boolean enableUnitsInSettings(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.units_sett_enabled, context, R.bool.units_settings_enabled);
    }

    /**
     * The server key is a hide flag, so its value is negated, while the resource default already
     * means "show" and is returned unchanged. Example: server true gives false; server absent with
     * resource true gives true.
     */
    public static boolean shouldShowScoreCard(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.hideScoreCardKey));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.scoreCardEnabledByDefault);
        } else {
            result = !result; // since it's a "hide" config
        }
        return result;
    }

    public static boolean shouldHideInteractiveView(Context context) {
        // Uses the three-argument isConfigEnabled, so the server value wins and
        // hasInteractiveViewDefault fills in when there is none.
        return isConfigEnabled(context, context.getString(R.string.hasInteractiveViewKey), R.bool.hasInteractiveViewDefault);
    }

    public static boolean shouldHideLatestTripCard(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.isLatestTripCard, context.getApplicationContext(), R.bool.isLatestTripCardDefault);
    }

    public static boolean shouldHideStreaksCard(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.isStreaksCard, context.getApplicationContext(), R.bool.isStreaksCardDefault);
    }

    public static boolean shouldHideTrendsCard(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.isTrendsCard, context.getApplicationContext(), R.bool.isTrendsCardDefault);
    }

    public static boolean shouldSuppressAllEvents(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.noEventsHealthOnly, context.getApplicationContext(), R.bool.noEventsHealthOnlyDefault);
    }

    /**
     * The speedo card is forced off whenever shouldHideNumericScore is true; otherwise its key
     * acts as a hide flag. Trace with the score shown: server true gives false, server false
     * leaves the initial true, and server absent uses speedoCardEnabledByDefault.
     */
    public static boolean shouldEnableSpeedoCard(Context context) {
        boolean result = true;
        if(shouldHideNumericScore(context)) {
            // Regardless of the server settings - we should not show speedo care if score is hidden
            result = !shouldHideNumericScore(context);
        } else {
            // A null here means no server value, so the resource default decides instead.
            Boolean shouldHide = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.shouldShowSpeedoCardKey));
            if (shouldHide == null) {
                result = context.getResources().getBoolean(R.bool.speedoCardEnabledByDefault);
            } else if (shouldHide) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same negation pattern as shouldShowScoreCard, applied to the badge hide key.
     */
    public static boolean shouldEnableBadges(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.hideBadgeKey));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.badgeEnabledByDefault);
        } else {
            result = !result; // since it's a "hide" config
        }
        return result;
    }

    /**
     * The server value is negated before return while the resource default is used unchanged. With
     * server true the result is false; with no server value it is tripLabellingEnabledByDefault.
     */
    public static boolean shouldEnableTripLabelling(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.tripLabellingEnabledKey));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.tripLabellingEnabledByDefault);
        } else {
            result = !result; // since it's a "hide" config
        }
        return result;
    }

    public static boolean shouldHideSkipButton(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.hideSkipButtonKey, context, R.bool.hideSkipButtonKeyDefault);
    }

    /**
     * A null context yields false. The server value is returned directly, but the resource default
     * is negated. Example: refresh_state_enabled true with no server key gives false.
     */
    public static boolean shouldHideStandbyMode(Context context) {
        if (context == null) {
            return false;
        }
        String configKey = context.getString(R.string.refreshStandbyKey);
        boolean result;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            result = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        } else {
            result = !context.getResources().getBoolean(R.bool.refresh_state_enabled);
        }
        return result;
    }

    public static boolean shouldHideNumericScore(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.hideNumericScoreKey, context, R.bool.hideNumericScoreByDefault);
    }

    /**
     * Reads a JSON object stored as a string under the metric display key and returns its
     * three-metric sub key. A missing root key, a missing sub key or unparsable JSON each leave
     * the resource default. Errors are logged under the caller's tag.
     */
    public static boolean shouldHideEventsMetric(Context context, String tag) {
        boolean defaultHideEventsMetric = context.getResources().getBoolean(R.bool.hide_metric_display_default);
        boolean hideEventsMetric = defaultHideEventsMetric;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(context.getString(R.string.MIMO_ENABLE_METRIC_DISPLAY_CONFIG_KEY))) {
            try {
                // The nested object is fetched as text and reparsed on every call.
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(context.getString(R.string.MIMO_ENABLE_METRIC_DISPLAY_CONFIG_KEY)));
                if (jsonObject.has(context.getString(R.string.ENABLE_THREE_METRIC_DISPLAY_CONFIG_KEY))) {
                    hideEventsMetric = jsonObject.getBoolean(context.getString(R.string.ENABLE_THREE_METRIC_DISPLAY_CONFIG_KEY));
                }
            } catch (JSONException e) {
                CLog.e(tag, "Unexpected error while reading the mobileui config value for three metric display setting. Using default value.", e);
            }
        }
        return hideEventsMetric;
    }

    public static boolean showLockoutsOncePerLaunch(Context context) {
        return isConfigEnabled(context, context.getString(R.string.lockout_appearance_limit_key), R.bool.lockout_appearance_limit_default);
    }

    public static boolean isBluetoothConnectLockoutDismissible(Context context) {
        return isConfigEnabled(context, context.getString(R.string.bluetooth_connect_lockout_dismissible_key), R.bool.bluetooth_connect_lockout_dismissible_default);
    }

    /**
     * The server value is negated and the resource default used as is; server true gives false.
     */
    public static boolean shouldShowSingleLeaderboardItem(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.show_single_leaderboard_key));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.single_leaderboard_default);
        } else {
            result = !result;
        }
        return result;
    }

    /**
     * Same negation pattern: a server value is flipped, while the absent case returns
     * show_trip_labelling_dialog_default directly.
     */
    public static boolean shouldShowTripLabellingDialog(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.show_trip_labelling_dialog));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.show_trip_labelling_dialog_default);
        } else {
            result = !result; // since it's a "hide" config
        }
        return result;
    }

    public static boolean shouldShowSpeedingPopupWithoutSpeedLimit(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.show_speeding_popup_without_speed_limit_key, context, R.bool.show_speeding_popup_without_speed_limit_default);
    }

    /**
     * Same negation pattern for the leaderboard hide key; resource default used unchanged when the
     * server has no value.
     */
    public static boolean shouldEnableLeaderboards(Context context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.hide_leaderboard_key));
        if (result == null) {
            result = context.getResources().getBoolean(R.bool.is_leaderboard_enabled_by_default);
        } else {
            result = !result; // since it's a "hide" config
        }
        return result;
    }

    /**
     * Resource only; no server override is consulted.
     */
    public static boolean shouldFilterDataBasedOnEffectiveDate(Context context) {
        return context.getResources().getBoolean(R.bool.should_filter_events_by_effective_date);
    }

    /**
     * Resolved through DwApplication.resolveMobileConfig from resource ids and Boolean.class,
     * cast, then unboxed on return; no Context is needed.
     */
    public static boolean isHIGPermissionScreenEnabled() {
        return (Boolean) DwApplication.resolveMobileConfig(R.string.high_precision_perm_screen_enabled_key, R.bool.high_precision_perm_screen_enabled_default, Boolean.class);
    }

    public static boolean isRewardsEnabled(Context context) {
        return isConfigEnabled(context, context.getString(R.string.sbc_rewards_enabled_key), R.bool.sbc_rewards_enabled_default);
    }

    /**
     * A null context or an absent key both give false; this flag has no resource default.
     */
    public static boolean usesComboCard(Context context) {
        if (context == null) {
            return false;
        }
        String configKey = context.getString(R.string.using_combo_card_key);
        boolean result = false;
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            // Combo Card value will default to false, whether handled server-side or not.
            result = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return result;
    }

    /**
     * Returns true when there is no context or no manager. When the divisions key exists and is
     * true, the result depends only on the insurance type name key being present and true.
     * Otherwise the result is true.
     */
    public static boolean usesLegacyExpandedDailyMetricCard(Context ctx) {
        boolean fudbActive = true;

        // Returning true early means callers see true before the manager exists.
        if (ctx == null || DwApplication.mClientConfigManager == null) {
            return fudbActive;
        }
        // FUDB is always active if divisions are disabled
        String configKey = ctx.getString(R.string.MIMO_ENABLE_DIVISIONS_KEY);
        // Only a divisions value of true switches to the second check.
        if (DwApplication.mClientConfigManager.hasKey(configKey)
                && Boolean.TRUE.equals(DwApplication.mClientConfigManager.getBoolean(configKey))) {
            configKey = ctx.getString(R.string.MIMO_ENABLE_INSURANCE_TYPE_NAME_KEY);
            fudbActive = DwApplication.mClientConfigManager.hasKey(configKey)
                    && DwApplication.mClientConfigManager.getBoolean(configKey);
        }

        return fudbActive;
    }

    /**
     * With isDate true a fixed "MM/dd/yyyy" pattern in the default locale is used; otherwise
     * getDateFormat(context, true) supplies the pattern. The time zone is set on a freshly created
     * instance, so no other formatter is affected.
     */
    public static DateFormat getDateInUTCTimezone(Context context, boolean isDate){
        DateFormat dateFormat;
        if(isDate)
        {
            dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        }
        else
            dateFormat = getDateFormat(context, true);

        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat;
    }

    /**
     * Creates a new SimpleDateFormat on every call with the default locale. A null context keeps
     * the hard-coded patterns and, since isISOFormatEnabled returns false for null, never switches
     * to ISO.
     */
    public static DateFormat getDateFormat(Context context, boolean isDate) {
        Locale currentLocale = Locale.getDefault();

        String defaultDateFormat = "MMM dd, yyyy";
        String defaultTimeFormat = "h:mm a";
        String ISO_DATE_FORMAT = "yyyy-MM-dd";
        String ISO_TIME_FORMAT = "HH:mm";

        // With a context, both date patterns come from resources; the two time patterns stay
        // hard-coded.
        if (context != null) {
            defaultDateFormat = context.getResources().getString(R.string.default_date_format);
            ISO_DATE_FORMAT = context.getResources().getString(R.string.iso_date_format);
        }

        String time_format = defaultTimeFormat;
        String date_format = defaultDateFormat;
        DateFormat format = new SimpleDateFormat(isDate ? date_format : time_format, currentLocale);

        // ISO mode replaces the pattern chosen above. Example: isDate false with ISO time on uses
        // "HH:mm" and prints 14:05; with it off, "h:mm a" prints 2:05 PM in an English locale.
        if (isISOFormatEnabled(context, isDate)) {
            if (isDate) {
                format = new SimpleDateFormat(ISO_DATE_FORMAT, currentLocale);
            } else {
                format = new SimpleDateFormat(ISO_TIME_FORMAT, currentLocale);
            }
        }

        return format;
    }

    /**
     * One server JSON object carries separate sub keys for date and time, so ISO can be on for
     * dates and off for times; isDate picks which sub key is read. A null context returns false,
     * while a missing sub key or unparsable JSON keeps the iso_fixed_formats_active resource
     * value.
     */
    public static boolean isISOFormatEnabled(Context context, boolean isDate) {
        if (context == null) {
            return false;
        }
        String configKey = context.getString(R.string.iso_date_config);
        String isoDateKey = context.getString(R.string.iso_date_key);
        String isoTimeKey = context.getString(R.string.iso_time_key);
        //default when no config value exists on server
        Boolean result = context.getResources().getBoolean(R.bool.iso_fixed_formats_active);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) { //if there is config value from server, it will have top priority
            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(configKey));
                if (isDate) {
                    if (jsonObject.has(isoDateKey)) {
                        result = (Boolean) jsonObject.getBoolean(isoDateKey);
                    }
                } else {
                    if (jsonObject.has(isoTimeKey)) {
                        result = (Boolean) jsonObject.getBoolean(isoTimeKey);
                    }
                }

            } catch (JSONException e) {
                CLog.e(TAG, "Unexpected error while reading the mobileui config value for ISO date format. Using default value.", e);
            }
        }
        return result;
    }


    /**
     * Returns the list of events for which the contact us popup is hidden in trip details.
     * The list from the server config is used when it is not empty, otherwise the default
     * list from resources.
     */
    public static List<Integer> eventsToHideContactUsInTripDetailsPopup(Context context) {
        // The default list is built first from the resource int array and is returned only when
        // the server list is empty. A non-empty server list replaces it entirely rather than
        // merging. Example: defaults [1,2] with server [3] gives [3].
        List<Integer> eventsToHidePopup = new ArrayList<>();
        final int[] eventsToHidePopupDefault = context.getResources().getIntArray(R.array.events_details_view_remove_default);
        for (int event : eventsToHidePopupDefault) {
            eventsToHidePopup.add(event);
        }
        // getSingleKeyList returns an empty list on any parse error, so malformed server data also
        // falls back to the defaults.
        List<Integer> eventsToHideContactUsInTripDetailsPopup = getSingleKeyList(context,
                Integer.class,
                R.string.metric_events_tap_enabled,
                R.string.metric_events_tap_to_hide_key);

        if (!eventsToHideContactUsInTripDetailsPopup.isEmpty()) {
            eventsToHidePopup = eventsToHideContactUsInTripDetailsPopup;
        }
        return eventsToHidePopup;
    }

    /**
     * Reads a JSON object string under key and returns its boolean subKey. An absent key (the ""
     * fallback), an absent subKey or a JSON error all return defaultValue.
     */
    public static boolean isSubConfigEnabled(String key,String subKey, boolean defaultValue) {
        String config = getConfigValue(key, "");
        if (!config.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has(subKey)) {
                    return jsonObject.getBoolean(subKey);
                }
            } catch (JSONException e) {
                CLog.e(TAG, "Unexpected error reading reading sub config " + subKey + " from config: " + config, e);
            }
        }
        return defaultValue;
    }

    public static boolean shouldHideScoreText(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.hideScoreTextKey, context.getApplicationContext(), R.bool.hideScoreTextByDefault);
    }

    /**
     * Same approach as shouldHideEventsMetric but reads the duration sub key. The root key is
     * shared, so one JSON object holds both flags.
     */
    public static boolean shouldShowSummaryCardDuration(Context context, String tag) {
        boolean showDuration = context.getResources().getBoolean(R.bool.show_summary_card_duration);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(context.getString(R.string.MIMO_ENABLE_METRIC_DISPLAY_CONFIG_KEY))) {
            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(context.getString(R.string.MIMO_ENABLE_METRIC_DISPLAY_CONFIG_KEY)));
                if (jsonObject.has(context.getString(R.string.MIMO_ENABLE_DURATION_DISPLAY_CONFIG_KEY))) {
                    showDuration = jsonObject.getBoolean(context.getString(R.string.MIMO_ENABLE_DURATION_DISPLAY_CONFIG_KEY));
                }
            } catch (JSONException e) {
                CLog.e(tag, "Unexpected error while reading the mobileui config value for enable duration. Using default value.", e);
            }
        }
        return showDuration;
    }

    /**
     * Returns null when the server has no image path. When the path contains the resource
     * placeholder and the profile has a groupId, every occurrence is replaced. Example: path
     * "logos/P/brand.png" with placeholder "P" and groupId "42" gives "logos/42/brand.png".
     * Otherwise the stored path is returned unchanged.
     */
    public static String getBrandImagePath(Context context, Profile profile) {
        String imagePathKey = context.getString(R.string.newBrandImageKey);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(imagePathKey)) { //if there is config value from server, it will have top priority

            String imagePath = (String)DwApplication.mClientConfigManager.getString(imagePathKey);
            String placeholder = context.getString(R.string.imagePathGroupIdPlaceholder);

            if (!TextUtils.isEmpty(placeholder) && imagePath.contains(placeholder)) {
                if (profile != null && profile.groupId != null) {
                    imagePath = imagePath.replace(placeholder, profile.groupId);
                    return imagePath;
                }
            }
            return (String)DwApplication.mClientConfigManager.getString(imagePathKey);
        }
        return null;
    }

    /**
     * The server list wins when non-empty; otherwise isHelpOrSettings picks which resource array
     * is the fallback. The result is always a new ArrayList, so callers may modify it.
     */
    public static List<String> getTrendsOrder(Context context, boolean isHelpOrSettings) {
        List<String> trendCardOrder = getSingleKeyList(context,
                String.class,
                R.string.trendsCardOrder,
                R.string.trendsCardOrderDefaultKey
        );
        // Arrays.asList gives a fixed-size view; it is copied into trendsOrder below rather than
        // returned directly.
        List<String> trendsCardOrderMobileApp = Arrays.asList(context.getResources().getStringArray(isHelpOrSettings? R.array.trends_card_detailed_order : R.array.trends_card_order_default));
        List<String> trendsOrder = new ArrayList<>();

        if(trendCardOrder.size()>0){
            trendsOrder.addAll(trendCardOrder);
        }else{
            trendsOrder.addAll(trendsCardOrderMobileApp);
        }

        return trendsOrder;
    }

    /**
     * Returns the server list when non-empty, otherwise the resource array wrapped by
     * Arrays.asList. That wrapper is fixed-size, so callers must not add or remove elements.
     */
    public static List<String> getConfiguredStreaks(Context context) {
        List<String> configuredStreaksConfig = getSingleKeyList(context,
                String.class,
                R.string.streaksCardOrder,
                R.string.scoreCardOrderDefaultKey
        );
        List<String> configuredStreaksDefault = Arrays.asList(context.getResources().getStringArray(R.array.streaks_card_order));
        return configuredStreaksConfig.isEmpty() ? configuredStreaksDefault : configuredStreaksConfig;
    }

    /**
     * mainKeyResId names a server key holding a JSON object, and subKeyResId names a field inside
     * it whose value Gson parses into List<T>. Any exception, including a wrong element type, is
     * logged and leaves the empty list; a missing key or sub key also gives an empty list.
     */
    public static <T> List<T> getSingleKeyList(Context context, Class<T> clazz, int mainKeyResId, int subKeyResId) {
        String configString = getConfigValue(context.getString(mainKeyResId), "");
        String subKey = context.getString(subKeyResId);

        List<T> result = new ArrayList<>();
        if (!configString.isEmpty()) {
            try {
                JSONObject rootJson = new JSONObject(configString);
                if (rootJson.has(subKey)) {
                    // A parameterized type token keeps the element type; with a raw List, Gson
                    // would read JSON numbers as Double rather than Integer.
                    Type type = TypeToken.getParameterized(List.class, clazz).getType();
                    // getString returns the JSON text of an array value, which Gson then parses on
                    // its own.
                    result = new Gson().fromJson(rootJson.getString(subKey), type);
                }
            } catch (Exception e) {
                CLog.e(TAG, "Unexpected error reading sub config " + subKey + " from config: " + configString, e);
            }
        }
        return result;
    }

    /**
     * The new palette has four slots: 0 is the add-user color, 1 is colorPrimary run through
     * AppUtils.convertTo50percentAlphaString, 2 is the add-user color run through the same helper,
     * and 3 is colorPrimary. The helper's string output is turned back into a color int by
     * Color.parseColor.
     */
    public static int[] getFamilySharingProfileColorPalette(Context context) {
        if (isUsingNewFamilyProfilePalette(context)) {
            final @ColorInt int[] newColorPalette = new int[4];
            @ColorInt int lightAddUserColor = context.getResources().getColor(R.color.divisionsProfileAdd);
            @ColorInt int darkAddUserColor = context.getResources().getColor(R.color.colorPrimary);
            @ColorInt int bgAddUserColor = Color.parseColor(AppUtils.convertTo50percentAlphaString(darkAddUserColor));

            newColorPalette[0] = lightAddUserColor;
            newColorPalette[1] = bgAddUserColor;
            newColorPalette[2] = Color.parseColor(AppUtils.convertTo50percentAlphaString(lightAddUserColor));
            newColorPalette[3] = darkAddUserColor;

            return newColorPalette;
        }

        // Otherwise the palette is copied from a resource typed array, and getColor yields 0 for
        // entries that cannot be read as colors. recycle() sits in finally so the TypedArray is
        // released even if reading throws.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.random_profile_colors);

        int[] colorPalette;
        try
        {
            colorPalette = new int[typedArray.length()];

            for (int i = 0; i < colorPalette.length; i++)
            {
                colorPalette[i] = typedArray.getColor(i, 0);
            }
        } finally
        {
            typedArray.recycle();
        }

        return colorPalette;
    }

    /**
     * The resource default is overridden by the server value when the key exists.
     */
    public static boolean isUsingNewFamilyProfilePalette(Context ctx) {
        boolean usesNewProfileColors = ctx.getResources().getBoolean(R.bool.fudb_use_new_profile_colors_default_key);
        String configKey = ctx.getString(R.string.fudb_use_new_profile_colors_key);

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            usesNewProfileColors = DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return usesNewProfileColors;
    }

    /**
     * Returns null when the audio alerts key is absent or fails to parse, so callers must
     * null-check the model.
     */
    public static AudioAlertConfig isAudioAlertsEnabled(Context context) {
        return modelFromConfig(context, AudioAlertConfig.class, R.string.audio_alerts_config);
    }

    public static boolean hideTripDetailsScreen(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.trip_details_hidden_key, context, R.bool.trip_details_hidden_default);
    }

    public static boolean shouldHideDrivingTips(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.MIMO_HIDE_DRIVING_TIPS_CONFIG_KEY, context.getApplicationContext(), R.bool.MIMO_HIDE_DRIVING_TIPS_CONFIG_DEFAULT);
    }

    public static boolean shouldHideBadges(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.MIMO_HIDE_BADGES_CONFIG_KEY, context.getApplicationContext(), R.bool.MIMO_HIDE_BADGES_CONFIG_DEFAULT);
    }

    public static boolean isFriendFeatureEnabled(Context context) {
        return isConfigEnabled(context, context.getString(R.string.friendFeatureEnabledKey), R.bool.friendFeatureEnabledDefault);
    }

    /**
     * There is no hasKey check and no resource default. Only a Boolean true from the manager
     * enables the feature; a null or false value, or a null manager, gives false.
     */
    public static boolean isFamilySharingEnabled(Context context) {
        return DwApplication.mClientConfigManager != null
                && Boolean.TRUE.equals(DwApplication.mClientConfigManager.getBoolean(context.getString(R.string.MIMO_ENABLE_FAMILY_SHARING_CONFIG_KEY)));
    }

    /**
     * The enabled flag and the hours fall back independently. A server config that sets only hours
     * still takes enabled from the resource. Each call reparses the JSON through modelFromConfig.
     */
    public static boolean isTripLabelingFeatureEnabled(Context context) {
        TripLabelingTimeLimitConfig config = getTripLabelingTimeLimitConfig(context);
        if (config != null && config.getEnabled() != null) {
            return config.getEnabled();
        }
        return context.getResources().getBoolean(R.bool.trip_labeling_enabled);
    }
    /**
     * Config hours win when non-null; otherwise R.integer.trip_labeling_hours is used.
     */
    public static int getTripLabelingHours(Context context) {
        TripLabelingTimeLimitConfig config = getTripLabelingTimeLimitConfig(context);
        if (config != null && config.getHours() != null) {
            return config.getHours();
        }
        return context.getResources().getInteger(R.integer.trip_labeling_hours);
    }
    /**
     * Yields null when the key is unset, empty or unparsable.
     */
    private static TripLabelingTimeLimitConfig getTripLabelingTimeLimitConfig(Context context) {
        return modelFromConfig(context, TripLabelingTimeLimitConfig.class, R.string.tripLabelingTimeLimitConfig);
    }

    public static boolean isChallengesFeatureEnabled(Context context) {
        return isConfigEnabled(context, context.getString(R.string.client_challenges_hidden_key), R.bool.client_challenges_hidden_default);
    }
    /**
     * The default is built from two resource booleans. It is used when the key is missing, parsing
     * throws, or Gson yields null. A parsed server object is returned whole; no merge with the
     * resource defaults happens here.
     */
    public static DateConversionConfig getDateConversionConfig(Context context) {
        String config = getConfigValue(context.getString(R.string.dateConversionConfig),"");
        DateConversionConfig defaultValue = new DateConversionConfig(context.getResources().getBoolean(R.bool.enableDateTimeUtcConversionDefault), context.getResources().getBoolean(R.bool.getEnableReverseGeoCodingUtcConversionDefault));
        DateConversionConfig deserializedModel = null;
        try {
            deserializedModel = new Gson().fromJson(config, new TypeToken<DateConversionConfig>() {}.getType());
        } catch (Exception e) {
            CLog.e("Unable to deserialize date conversion config: %s", config, e);
        }
        return deserializedModel != null ? deserializedModel : defaultValue;
    }

    public static boolean isCrashlyticsDataRestricted(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.is_crashlytics_data_restricted, context, R.bool.is_crashlytics_data_restricted_default);
    }

    /**
     * Mileage content is on if any of four sources says so: credit or verification mode, history
     * enabled, the top-up card flag, or the trip-history card flag. Example: all false except the
     * top-up card gives true.
     */
    public static boolean isMileageContentEnabled(Context ctx) {
        MileageConfig mileageConfig = MileageConfig.getMileageConfig(ctx);
        boolean shouldEnableMileage = mileageConfig.isCreditMode() || mileageConfig.isVerificationMode();
        boolean shouldEnableMileageHistory = mileageConfig.enableHistory;

        boolean shouldEnableMileageTopUpCard = isMileageTopUpCardEnabled(ctx);
        boolean shouldEnableMarmaladeTripHistoryCard = isMarmaladeTripHistoryCardEnabled(ctx);

        return shouldEnableMileageHistory || shouldEnableMileage || shouldEnableMileageTopUpCard || shouldEnableMarmaladeTripHistoryCard;
    }

    /**
     * The resource default is read first and replaced by the server value when the key exists;
     * isMileageTopUpCardEnabled below follows the same order.
     */
    public static boolean isMarmaladeTripHistoryCardEnabled(Context ctx) {
        String configKey = ctx.getString(R.string.is_marmalade_trip_history_card_enabled);
        boolean enableTripHistoryCard = ctx.getResources().getBoolean(R.bool.is_marmalade_trip_history_card_enabled_default);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) { //if there is config value from server, it will have top priority
            enableTripHistoryCard = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return enableTripHistoryCard;
    }

    public static boolean isMileageTopUpCardEnabled(Context ctx) {
        String configKey = ctx.getString(R.string.is_marmalade_top_up_card_enabled);
        boolean enableMileageTopUpCard = ctx.getResources().getBoolean(R.bool.is_marmalade_top_up_card_enabled_default);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) { //if there is config value from server, it will have top priority
            enableMileageTopUpCard = (Boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return enableMileageTopUpCard;
    }

    public static boolean isSpeedoCardLinkedToTrends(Context ctx) {
        return ctx.getResources().getBoolean(R.bool.speedoCardLinkedToTrends);
    }

    public static boolean isHbaOptOutEnabled(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.hba_opt_out_supported, context, R.bool.hba_opt_out_supported_default);
    }

    public static boolean isCurrencyFormattingEnabled(Context context){
        return context.getResources().getBoolean(R.bool.mobile_currency_conversion);
    }

    public static boolean isCumulativeScoreSwitchEnabled(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.cumulative_score_switch_key, context.getApplicationContext(), R.bool.cumulative_score_switch_default);
    }

    /**
     * A null context yields true (hidden), whereas shouldHideStandbyMode returns false for null.
     */
    public static boolean shouldHideGyroWarningBanner(Context context) {
        if (context == null) {
            return true;
        }
        String configKey = context.getString(R.string.hideGyroBannerKey);
        boolean result = context.getResources().getBoolean(R.bool.hideGyroBannerDefault);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            result = (boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return result;
    }

    /**
     * Delegates to the three-argument overload and returns true only for a non-null true.
     */
    public static boolean shouldHideRatingBar(Activity context) {
        Boolean result = isConfigEnabled(context.getApplicationContext(), context.getResources().getString(R.string.hide_rating_bar_key), R.bool.hide_rating_bar_default);
        if (result != null && result) {
            return true;
        }
        return false;
    }

    public static boolean isReverseGeoCodingEnabledV1(Context context) {
        String configKey = context.getResources().getString(R.string.reverse_geo_enabled_v1);
        boolean result = context.getResources().getBoolean(R.bool.reverse_geo_enabled_v1_default);
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(configKey)) {
            result = (boolean) DwApplication.mClientConfigManager.getBoolean(configKey);
        }
        return result;
    }

    public static boolean shouldHideGyroBanner(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.global_gyro_simple_banner_visibility_key, context, R.bool.global_gyro_simple_banner_visibility_default);
    }

    public static boolean isAddVehicleEnabled(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.add_vehicle_enabled_key, context.getApplicationContext(), R.bool.add_vehicle_enabled_default);
    }

    /**
     * A null context gives false. The switch picks both the resource default and the sub key name
     * for the feature. The server JSON under the branding root key can then override only that sub
     * key.
     */
    public static boolean isBrandingFeatureEnabled(Context context, BrandingFeatures brandingFeature)
    {
        if (context == null) {
            return false;
        }

        String rootConfigKey = context.getString(R.string.branding_feature_config);
        // If brandingFeature matches none of the cases, result stays false.
        String secondaryConfigKey = "";
        boolean result = false;

        switch (brandingFeature) {
            case BRANDING:
                result = context.getResources().getBoolean(R.bool.brandingDefault);
                secondaryConfigKey = context.getString(R.string.branding);
                break;
            case AVATAR_RENDERING:
                result = context.getResources().getBoolean(R.bool.brandingAvatarRenderingDefault);
                secondaryConfigKey = context.getString(R.string.avatar_rendering);
                break;
            case STAR_BALANCE:
                result = context.getResources().getBoolean(R.bool.brandingStarBalanceDefault);
                secondaryConfigKey = context.getString(R.string.star_balance);
                break;
        }

        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(rootConfigKey)) { //if there is config value from server, it will have top priority

            try {
                JSONObject jsonObject = new JSONObject(DwApplication.mClientConfigManager.getString(rootConfigKey));
                if (jsonObject.has(secondaryConfigKey)) {
                    result = jsonObject.getBoolean(secondaryConfigKey);
                }
            } catch (JSONException e) {
                // The log tag is the feature's own name rather than TAG.
                CLog.e(brandingFeature.getFeatureName(), "Unexpected error while reading the mobileui config value for branding feature." + " Using default value.", e);
            }
        }


        return result;
    }

    public static boolean isPremiumDistractionEventsDisplayEnabled(Context context) {
        return AppUtils2.isConfigEnabled(context, R.string.enable_premium_distraction_events, context, R.bool.enable_premium_distraction_events_default);
    }

    /**
     * Returns the parsed server model or, when there is none, the resource defaults. A parsed
     * model is kept and receives the defaults object through setDefaults instead of being
     * replaced.
     */
    public static BluetoothPermissionsConfig bluetoothPermissionsConfig(Context context) {
        BluetoothPermissionsConfig config = modelFromConfig(context,
                BluetoothPermissionsConfig.class,
                R.string.bluetooth_permissions_config);
        Resources r = context.getResources();
        BluetoothPermissionsConfig defaultValues = new BluetoothPermissionsConfig(
                r.getBoolean(R.bool.bt_disable_autocapture_disclosure_enabled_default),
                r.getBoolean(R.bool.bt_disclosure_enabled_default));
        if (config == null) {
            config = defaultValues;
        } else {
            config.setDefaults(defaultValues);
        }
        return config;
    }

    /**
     * Same pattern as bluetoothPermissionsConfig: defaults replace a missing model and are handed
     * to a parsed one through setDefaults.
     */
    public static NotificationsPermissionConfig notificationsPermissionConfig(Context context) {
        NotificationsPermissionConfig config = modelFromConfig(context,
                NotificationsPermissionConfig.class,
                R.string.notifications_permission_config);
        Resources r = context.getResources();
        NotificationsPermissionConfig defaultValues = new NotificationsPermissionConfig(
                r.getBoolean(R.bool.notifications_disable_skip_enabled_default),
                r.getBoolean(R.bool.notifications_disclosure_enabled_default));
        if (config == null) {
            config = defaultValues;
        } else {
            config.setDefaults(defaultValues);
        }
        return config;
    }

    public static boolean showPrefilledProfileData(Context ctx) {
        return AppUtils2.isConfigEnabled(ctx, R.string.show_prefilled_data_for_profile, ctx, R.bool.show_prefilled_data_for_profile_default);
    }

    /**
     * The defaults come from six resource booleans with a null first argument. A parsed model is
     * kept and given them through setDefaultsValueForSomeMissingConfigs.
     */
    public static ConsentConfig getConsentConfigEnabled(Context context) {
        ConsentConfig config = modelFromConfig(context,
                ConsentConfig.class,
                R.string.consent_config);
        ConsentConfig defaultValues = new ConsentConfig(
                null,
                context.getResources().getBoolean(R.bool.suppress_data_enabled_default),
                context.getResources().getBoolean(R.bool.suppress_data_speeding_default),
                context.getResources().getBoolean(R.bool.suppress_data_cornering_default),
                context.getResources().getBoolean(R.bool.suppress_data_acceleration_default),
                context.getResources().getBoolean(R.bool.suppress_data_braking_default),
                context.getResources().getBoolean(R.bool.suppress_data_phoneMotion_default));

        if (config == null) {
            config = defaultValues;
        } else {
            config.setDefaultsValueForSomeMissingConfigs(defaultValues);
        }

        // Side effect: when both enable and enableSuppression are Boolean true, the
        // "suppress_data_config_enabled" preference is written true. This method never writes
        // false, so a later call with suppression off does not clear it.
        if (Boolean.TRUE.equals(config.getEnable()) && Boolean.TRUE.equals(config.getEnableSuppression())) {
            Sp.get(context).edit().putBoolean("suppress_data_config_enabled", true).apply();
        }

        return config;
    }

    /**
     * Same replace-not-merge rule as eventsToHideContactUsInTripDetailsPopup, with a different
     * main key but the same sub key resource.
     */
    public static List<Integer> tripEventsToHideDetailsInPopup(Context context) {
        List<Integer> eventsToHideSummaryPopup = new ArrayList<>();
        final int[] eventsToHideSummaryPopupDefault = context.getResources().getIntArray(R.array.trip_event_tap_to_hide_default);
        for (int event : eventsToHideSummaryPopupDefault) {
            eventsToHideSummaryPopup.add(event);
        }
        List<Integer> eventsToHideTripEvents = getSingleKeyList(context,
                Integer.class,
                R.string.trip_events_tap_enabled,
                R.string.metric_events_tap_to_hide_key);

        if (!eventsToHideTripEvents.isEmpty()) {
            eventsToHideSummaryPopup = eventsToHideTripEvents;
        }
        return eventsToHideSummaryPopup;
    }

    /**
     * Refreshes three config holders in order: tab order using init data from ActivityUtilsKt,
     * then the mileage config, then the ImpactManager instance.
     */
    public static void refreshConfigsOnAppStartUp(AppModelActivity context) {
        TabOrderConfig.refreshConfig(context, ActivityUtilsKt.getTabOrderConfigInitData(context));
        MileageConfig.getMileageConfig(context).refreshConfig(context);
        ImpactManager.getInstance(context).refreshConfig(context);
    }

    public static boolean shouldValidateEmailToSendSupport(Context ctx) {
        return isConfigEnabled(ctx, ctx.getString(R.string.shouldValidateEmailToSendSupport), R.bool.shouldValidateEmailToSendSupportDefault);
    }

    /**
     * Returns null when the key is missing because the fallback passed is null. The Gson call has
     * no try/catch, so a malformed value throws to the caller.
     */
    public static DeepLinkConfig loadDeepLinkConfig(Context context) {
        String config = getConfigValue(context.getString(2131887821), null);
        if (config != null) {
            return (DeepLinkConfig) new Gson().fromJson(config, DeepLinkConfig.class);
        }
        return null;
    }

    /**
     * Generic model reader: an empty or missing value gives null. Otherwise Gson parses the value
     * into clazz, and any exception is logged with the class's simple name and also yields null.
     * Callers here such as bluetoothPermissionsConfig and getConsentConfigEnabled treat null as
     * "use defaults".
     */
    public static <T> T modelFromConfig(Context context, Class<T> clazz, int configKey) {
        String config = getConfigValue(context.getString(configKey), "");

        if (TextUtils.isEmpty(config)) {
            return null;
        }

        T deserializedModel = null;

        try {
            deserializedModel = (T) new Gson().fromJson(config, clazz);
        } catch (Exception e) {
            CLog.e(TAG, "Failed to deserialize model " + clazz.getSimpleName() + " from json", e);
        }

        return deserializedModel;
    }

    /**
     * Takes a raw key string and a Type, so generic targets work, and uses the GsonHelper
     * instance. It returns defaultValue when the value is empty, when parsing yields null, or on
     * JsonSyntaxException; other exception types are not caught. Example: an absent key gives ""
     * and therefore defaultValue.
     */
    public static <T> T getParsedConfigValue(String configKey, T defaultValue, Type type) {
        String configValue = getConfigValue(configKey, "");
        T result = defaultValue;

        try {
            if (configValue != null && !configValue.isEmpty()) {
                T deserializedValue = GsonHelper.getGson().fromJson(configValue, type);
                if (deserializedValue != null) {
                    result = deserializedValue;
                }
            }
        } catch (JsonSyntaxException e) {
            CLog.e(TAG, "Unable to parse " + configKey + " mobile config: ", e);
        }

        return result;
    }
}
