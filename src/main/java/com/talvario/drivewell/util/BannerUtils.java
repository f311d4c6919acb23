package com.talvario.drivewell.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.AppPrefs;
import com.talvario.drivewell.managers.models.EngagementBannerConfiguration;
import com.talvario.sdk.types.AppAnalyticsScreen;

/**
 * Which engagement banners a screen may still show. A banner that was tapped or whose visibility
 * time ran out is kept as seen in the app preferences and not shown again.
 */
public class BannerUtils {
    static final String PREF_BANNER_SEEN_PREFIX = "PREF_ENGAGEMENT_BANNER_SEEN_";
    /** The dashboard's fragment tag; banner configs name the dashboard "dash". */
    static final String DASHBOARD_TAG = "DashboardFragment";
    static final String DASHBOARD_SCREEN = "dash";

    private final Context mContext;

    public BannerUtils(Context context) {
        mContext = context;
    }

    private SharedPreferences prefs() {
        return AppPrefs.get(mContext);
    }

    private void setSeen(String configKey) {
        prefs().edit().putBoolean(PREF_BANNER_SEEN_PREFIX + configKey, true).apply();
    }

    /** The view tag holds the banner's config key. */
    public void onBannerVisibilityTimeout(String tag) {
        setSeen(tag);
    }

    /** A tap marks the banner as seen and takes it off the screen. */
    public void setOnClickListener(Fragment fragment, String configKey, View view) {
        view.setOnClickListener(v -> {
            setSeen(configKey);
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        });
    }

    /** The screen name banner configs use for a fragment tag: "dash" for the dashboard, else the tag. */
    public String screenNameForTag(String tag) {
        return DASHBOARD_TAG.equals(tag) ? DASHBOARD_SCREEN : tag;
    }

    public boolean shouldShowBanner(Fragment fragment, String configKey) {
        return configKey != null && fragment.isAdded()
                && !prefs().getBoolean(PREF_BANNER_SEEN_PREFIX + configKey, false);
    }

    /** Same config key and same content. */
    public boolean isSameBanner(EngagementBannerConfiguration a, EngagementBannerConfiguration b) {
        return a != null && a.equals(b);
    }

    /** Banner shows are logged under the banner's config key. */
    public AppAnalyticsScreen bannerAnalytics(String configKey) {
        return configKey == null ? null : () -> configKey;
    }

    /** Every engagement banner is shown for the configured visibility time only. */
    public boolean shouldTimeBannerVisibility(String configKey) {
        return configKey != null;
    }
}
