/*
 * Reads the banner config from ConfigUtils as one JSON object and turns each entry into an
 * EngagementBannerConfiguration through parse. It keeps the entries whose screen list names the
 * requested screen, sorted by priority. getBannerView applies one banner's colors, text, size,
 * alignment, line limits and icon to the first TextView and ImageView of an inflated layout. Text
 * and icon keys are resolved through MarketingMaterialsManager. An invalid color is logged and
 * skipped, but a malformed config yields no banners at all.
 */
package com.talvario.drivewell.managers;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The engagement banners of the mobile UI config: one JSON object per banner under its config
 * key, keys as EngagementBannerConfiguration names them. Builds the banner views the fragments show.
 */
public class EngagementBannerManager {
    private static final String TAG = "EngagementBannerManager";
    /** No config key for the banners is named in the app; this one is used. */
    static final String ENGAGEMENT_BANNERS_CONFIG_KEY = "engagement_banners";

    private final Context mContext;

    public EngagementBannerManager(Context context) {
        mContext = context;
    }

    /** Banners whose screens include screenName, highest priority first (config order among equals). */
    public List<EngagementBannerConfiguration> getFragmentBanners(String screenName) {
        List<EngagementBannerConfiguration> result = new ArrayList<>();
        // A missing config falls back to the empty default, which the next check turns into an
        // empty list.
        String json = ConfigUtils.getConfigValue(ENGAGEMENT_BANNERS_CONFIG_KEY, "");
        if (TextUtils.isEmpty(json) || screenName == null) {
            return result;
        }
        try {
            JSONObject banners = new JSONObject(json);
            // Android's org.json keeps keys in insertion order, and Collections.sort is stable, so
            // banners of equal priority keep that order.
            Iterator<String> keys = banners.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getJSONObject throws when an entry is not an object, and the catch below then
                // drops every banner.
                EngagementBannerConfiguration banner = parse(key, banners.getJSONObject(key));
                // The break keeps a banner that lists the same screen twice from being added
                // twice.
                for (String screen : banner.getScreens()) {
                    if (screenName.equals(screen)) {
                        result.add(banner);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            CLog.e(TAG, "Invalid engagement banner config", e);
            // Returns a new empty list rather than the partly filled result, so one bad entry
            // hides all banners.
            return new ArrayList<>();
        }
        // b is compared before a to sort descending; for example, priorities 5, none and 10 come
        // out as 10, 5, then the one without a priority (0).
        Collections.sort(result, (a, b) -> Integer.compare(priority(b), priority(a)));
        return result;
    }

    /** Inflates layoutResId and fills its first text view, image view and background from the banner. */
    public View getBannerView(Context context, EngagementBannerConfiguration configuration, int layoutResId) {
        // With a null root, the layout_ attributes of the layout's root are dropped; the caller
        // sets layout params when it adds the view.
        View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
        try {
            // An unparsable color leaves the background the layout defines.
            view.setBackgroundColor(Color.parseColor(configuration.getBackgroundColor()));
        } catch (IllegalArgumentException e) {
            CLog.e(TAG, "Invalid banner background color " + configuration.getBackgroundColor(), e);
        }
        // find searches depth-first, so when there are several text views only the first in child
        // order is filled.
        TextView textView = find(view, TextView.class);
        if (textView != null) {
            // The Android-specific key wins when it is set; otherwise the shared key is used.
            String textKey = TextUtils.isEmpty(configuration.getTextKeyAndroid()) ? configuration.getTextKey() : configuration.getTextKeyAndroid();
            MarketingMaterial text = MarketingMaterialsManager.get(context).resolve(textKey);
            // A key with no marketing material is shown as the text itself.
            textView.setText(text != null ? text.getText() : textKey);
            try {
                textView.setTextColor(Color.parseColor(configuration.getTextColor()));
            } catch (IllegalArgumentException e) {
                CLog.e(TAG, "Invalid banner text color " + configuration.getTextColor(), e);
            }
            // Unset size and line limits keep the layout's values; the size is in sp.
            if (configuration.getTextSize() != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, configuration.getTextSize());
            }
            if (configuration.getMinLines() != null) {
                textView.setMinLines(configuration.getMinLines());
            }
            if (configuration.getMaxLines() != null) {
                textView.setMaxLines(configuration.getMaxLines());
            }
            // "center" centers on both axes and "right" aligns to the end; any other value aligns
            // to the start. Every branch except "center" centers vertically.
            textView.setGravity("center".equals(configuration.getTextAlignment()) ? Gravity.CENTER
                    : "right".equals(configuration.getTextAlignment()) ? Gravity.END | Gravity.CENTER_VERTICAL
                    : Gravity.START | Gravity.CENTER_VERTICAL);
        }
        ImageView imageView = find(view, ImageView.class);
        // With no icon key, or a material without a URL, the layout's own image stays.
        if (imageView != null && !TextUtils.isEmpty(configuration.getIconKey())) {
            MarketingMaterial icon = MarketingMaterialsManager.get(context).resolve(configuration.getIconKey());
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                // Picasso loads asynchronously, so the image appears after this method has
                // returned the view.
                Picasso.with(context).load(icon.getUrl()).into(imageView);
            }
        }
        return view;
    }

    /**
     * A banner without a priority counts as 0, which ranks it below positive priorities and above
     * negative ones.
     */
    private static int priority(EngagementBannerConfiguration banner) {
        return banner.getPriority() != null ? banner.getPriority() : 0;
    }

    /**
     * Pre-order search: the view itself is tested before its children, and the first match in
     * child order is returned; null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Missing keys keep the defaults of EngagementBannerConfiguration. */
    static EngagementBannerConfiguration parse(String configKey, JSONObject json) throws JSONException {
        EngagementBannerConfiguration banner = new EngagementBannerConfiguration();
        // The screens are replaced only when the key holds an array; otherwise the defaults stay.
        JSONArray screens = json.optJSONArray("screens");
        if (screens != null) {
            String[] names = new String[screens.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = screens.getString(i);
            }
            banner.setScreens(names);
        }
        banner.setIconKey(json.optString("icon", banner.getIconKey()));
        banner.setBackgroundColor(json.optString("bg_color", banner.getBackgroundColor()));
        banner.setTextColor(json.optString("text_color", banner.getTextColor()));
        banner.setTextKey(json.optString("text", banner.getTextKey()));
        banner.setTextKeyAndroid(json.optString("text_android", banner.getTextKeyAndroid()));
        // Integer fields use optInt, which keeps the default for an absent key but sets null for a
        // JSON null.
        banner.setTextSize(optInt(json, "text_size", banner.getTextSize()));
        banner.setTextAlignment(json.optString("text_alignment", banner.getTextAlignment()));
        banner.setMinLines(optInt(json, "min_lines", banner.getMinLines()));
        banner.setMaxLines(optInt(json, "max_lines", banner.getMaxLines()));
        banner.setPriority(optInt(json, "priority", banner.getPriority()));
        banner.setTitleTextKey(json.optString("title_text", banner.getTitleTextKey()));
        banner.setTitleTextSize(optInt(json, "title_text_size", banner.getTitleTextSize()));
        // The entry's key in the config object becomes the banner's config key.
        banner.setConfigKey(configKey);
        return banner;
    }

    /**
     * getInt truncates numbers (for example, 14.7 gives 14); an unconvertible value throws
     * JSONException, which voids the whole config in getFragmentBanners.
     */
    private static Integer optInt(JSONObject json, String key, Integer defaultValue) throws JSONException {
        if (!json.has(key)) {
            return defaultValue;
        }
        return json.isNull(key) ? null : Integer.valueOf(json.getInt(key));
    }
}
