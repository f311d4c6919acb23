/*
 * Contract for logging screen appear and disappear, custom events, taps and the
 * tab-position-to-screen mapping. Callers can name screens by AppAnalyticsScreen, by tab position,
 * or by plain label strings.
 */
package com.talvario.drivewell.util;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.analytics.AnalyticsSetupInfo;
import com.talvario.drivewell.types.analytics.AnalyticsValue;
import com.talvario.sdk.types.AppAnalyticsScreen;

public interface AppAnalyticsLogger {

    /**
     * The position is a tab index. AppAnalyticsLoggerImp resolves it through the map built by
     * mapScreenAnalytics.
     */
    void logAnalytics(int position, boolean hasAppeared);
    void logAnalytics(AppAnalyticsScreen screen, boolean hasAppeared);

    void logCustomEvent(AppAnalyticsScreen fromScreen, AppAnalyticsScreen customEvent, String label, AnalyticsValue value);
    void logEvent(AppAnalyticsScreen fromScreen, AppAnalyticsScreen customEvent);
    void logEvent(AppAnalyticsScreen fromScreen, String customLabelName);

    void logCustomEvent(AppAnalyticsScreen fromScreen, String defaultLabelName, AppAnalyticsScreen customLabelName, AnalyticsValue value);
    void logCustomEvent(AppAnalyticsScreen fromScreen, String defaultLabelName, String customLabelName, AnalyticsValue value);

    void logCustomScreen(AppAnalyticsScreen screen, boolean hasAppeared, String label, Integer value);

    void logTap(AppAnalyticsScreen screen, AppAnalyticsScreenDw screenDw);

    /**
     * Rebuilds the position-to-screen mapping that logAnalytics(int, boolean) reads.
     */
    void mapScreenAnalytics(AnalyticsSetupInfo analyticsSetupInfo);
}
