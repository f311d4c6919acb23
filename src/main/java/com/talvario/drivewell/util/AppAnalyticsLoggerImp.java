/*
 * Sends screen, event and tap logs to AppAnalyticsManager, copies most of them to Firebase, and
 * writes a CLog line for each. The constructor builds a static map from tab position to screen out
 * of the configured tab order, and logAnalytics(int, boolean) reads that map. The string overloads
 * of logCustomEvent wrap their label in a CustomAnalyticsEvent and delegate to the screen-based
 * logCustomEvent. Firebase receives screen appearances as screens and everything else as events;
 * disappearances are not sent to Firebase.
 */
package com.talvario.drivewell.util;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.common.util.AnalyticsUtilsKt;
import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.types.CustomAnalyticsEvent;
import com.talvario.drivewell.types.TabOrderConfig;
import com.talvario.drivewell.types.analytics.AnalyticsSetupInfo;
import com.talvario.drivewell.types.analytics.AnalyticsValue;
import com.talvario.sdk.AppAnalyticsManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.AppAnalyticsScreenDefault;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppAnalyticsLoggerImp implements AppAnalyticsLogger {

    protected final Context context;
    private static final String TAG = "AppAnalyticsLogger";
    private final AppAnalyticsManager mAnalyticsManager;
    /**
     * Static, so all instances share one map, and each mapScreenAnalytics call clears and refills
     * it.
     */
    protected static Map<Integer, AppAnalyticsScreen> mPositionAnalyticsNameMap = new HashMap<Integer, AppAnalyticsScreen>();
    /**
     * Passed as the event name by logCustomScreen, this key for appearing and the next one for
     * disappearing.
     */
    public static final String SCREEN_APPEAR_ACTION_KEY = "cmt_screen_appear";
    public static final String SCREEN_DISAPPEAR_ACTION_KEY = "cmt_screen_disappear";

    // custom event
    @Override
    public void logCustomEvent(AppAnalyticsScreen fromScreen, AppAnalyticsScreen customEvent, String label, AnalyticsValue value) {
        // Log for firebase
        logFirebaseAnalytics(customEvent, AnalyticsUtilsKt.isFirebaseScreenEvent(customEvent));

        // An empty label is turned into null, so the manager sees only one "no label" form.
        if (label == null || label.isEmpty()) {
            label = null;
        }
        // A null value passes null as the int value; otherwise getIntValue() is sent, and the
        // string value only appears in the log line.
        mAnalyticsManager.logCustomEvent(fromScreen, customEvent.getCategory(), label, value != null ? value.getIntValue() : null);
        // Log screen
        CLog.i(TAG, "Logged custom event " + customEvent.getCategory() + " on Screen: " +
                fromScreen.getCategory() + ", with label: " + label + " and value: " +
                (value != null ? value.getIntValue() + "/" + value.getStringValue() : ""));
    }

    @Override
    public void logEvent(AppAnalyticsScreen fromScreen, AppAnalyticsScreen customEvent) {
        // Firebase always records this as an event, even if customEvent is a screen.
        mAnalyticsManager.logCustomEvent(fromScreen, customEvent.getCategory(), null, null);
        logFirebaseAnalytics(customEvent, false);
        // Log screen
        CLog.i(TAG, "Logged action " + customEvent.getCategory() + " on screen " + fromScreen.getCategory());

    }

    // regular screen
    @Override
    public void logAnalytics(AppAnalyticsScreen appGuardianScreen, boolean hasAppeared) {
        // Log screen
        CLog.i(TAG, context.getString(R.string.ui_analytics_screenlog_format,
                appGuardianScreen.getCategory(),
                (hasAppeared ? context.getString(R.string.ui_analytics_appear) : context.getString(R.string.ui_analytics_disappear))));
        // Only appearances go to Firebase, as screen views; disappearances reach the manager
        // alone.
        if (hasAppeared) {
            mAnalyticsManager.logScreenDidAppear(appGuardianScreen);
            logFirebaseAnalytics(appGuardianScreen, true);
        } else {
            mAnalyticsManager.logScreenDidDisappear(appGuardianScreen);
        }
    }

    @Override
    public void logEvent(AppAnalyticsScreen screen, String customLabelName) {
        mAnalyticsManager.logCustomEvent(
                screen,
                customLabelName,
                null,
                null);
        // Log for firebase
        FirebaseLogger.newInstance(context).logEvent(context, customLabelName + "");

        // Log screen
        CLog.i(TAG, "Logged action " + customLabelName + " on screen " + screen.getCategory());
    }

    @Override
    public void logCustomEvent(AppAnalyticsScreen fromScreen, String defaultLabelName, AppAnalyticsScreen customLabelName, AnalyticsValue value) {
        // The category of customLabelName becomes the label. defaultLabelName becomes the event
        // itself through CustomAnalyticsEvent.
        logCustomEvent(fromScreen, new CustomAnalyticsEvent(defaultLabelName), customLabelName.getCategory(), value);
    }

    @Override
    public void logCustomEvent(AppAnalyticsScreen screen, String defaultLabelName, String customLabelName, AnalyticsValue value) {
        logCustomEvent(screen, new CustomAnalyticsEvent(defaultLabelName), customLabelName, value);
    }

    /**
     * context is assigned before mapScreenAnalytics runs, because the mapping reads it to load the
     * tab order.
     */
    public AppAnalyticsLoggerImp(Context context, AppAnalyticsManager analyticsManager, AnalyticsSetupInfo analyticsSetupInfo) {
        CLog.i(TAG, "AppAnalyticsLogger Initialized");
        this.context = context;
        this.mAnalyticsManager = analyticsManager;
        mapScreenAnalytics(analyticsSetupInfo);
    }

    /**
     * Gets a FirebaseLogger through newInstance on every call. The category has "" added, so a
     * null category is logged as "null".
     */
    private void logFirebaseAnalytics(AppAnalyticsScreen screenEvent, boolean isLoggingScreen) {
        if (isLoggingScreen) {
            FirebaseLogger.newInstance(context).logScreen(context, screenEvent.getCategory() + "");
        } else {
            FirebaseLogger.newInstance(context).logEvent(context, screenEvent.getCategory() + "");
        }
    }

    @Override
    public void logCustomScreen(AppAnalyticsScreen appGuardianScreen, boolean hasAppeared, String label, Integer value) {
        // Uses the fixed appear and disappear action keys as event names; as with logAnalytics,
        // Firebase gets only the appearance.
        if (hasAppeared) {
            mAnalyticsManager.logCustomEvent(appGuardianScreen, SCREEN_APPEAR_ACTION_KEY, label, value);
            logFirebaseAnalytics(appGuardianScreen, true);
        } else {
            mAnalyticsManager.logCustomEvent(appGuardianScreen, SCREEN_DISAPPEAR_ACTION_KEY, label, value);
        }
        // Log screen
        CLog.i(TAG, "Logged custom screen: " +
                "Screen: " + appGuardianScreen.getCategory() +
                ", label: " + label +
                ", value: " + value +
                ", hasAppeared: " + hasAppeared);
    }

    @Override
    public void logTap(AppAnalyticsScreen appGuardianScreen, AppAnalyticsScreenDw dimScreen) {
        // The category of dimScreen is passed as the tap name and also sent to Firebase as an
        // event.
        mAnalyticsManager.logTap(appGuardianScreen, dimScreen.getCategory(), null);
        logFirebaseAnalytics(dimScreen, false);
        // Log screen
        CLog.i(TAG, "Logged tap event " + dimScreen.getCategory() + " on screen " + appGuardianScreen.getCategory());
    }

    @Override
    public void logAnalytics(int position, boolean hasAppeared) {
        // Positions with no screen, or outside the map, are skipped without logging anything.
        if (mPositionAnalyticsNameMap != null && mPositionAnalyticsNameMap.get(position) != null) {
            AppAnalyticsScreen screenName = mPositionAnalyticsNameMap.get(position);
            if (screenName != null) {
                logAnalytics(screenName, hasAppeared);
            }
        }
    }

    @Override
    public void mapScreenAnalytics(AnalyticsSetupInfo analyticsSetupInfo) {
        // Fragment class names in tab order; the index in this list becomes the map key.
        final ArrayList<String> orderList = TabOrderConfig.get(context, analyticsSetupInfo.intiData).getFragments();

        // Clearing first removes positions left over from an earlier, longer tab order.
        mPositionAnalyticsNameMap.clear();
        int position = 0;
        for (String item : orderList) {
            AppAnalyticsScreen screenName = null;
            switch (item) {
                case "DashboardFragment":
                    screenName = AppAnalyticsScreenDefault.OVERVIEW;
                    break;
                case "ProfileFragment":
                    screenName = AppAnalyticsScreenDw.PROFILE;
                    break;
                case "VehiclesFragment":
                    screenName = AppAnalyticsScreenDw.VEHICLES_LIST;
                    break;
                // A null screen is still stored, and position still advances, so later tabs keep
                // their indexes. For example, [DashboardFragment, AllChallengesFragment,
                // HelpFragment] gives 0→OVERVIEW, 1→null, 2→HELP.
                case "AllChallengesFragment":
                    // mapped to no analytics screen
                    break;
                case "VariableLeaderboardFragment":
                    screenName = AppAnalyticsScreenDw.LEADERBOARDS_LIST;
                    break;
                case "HelpFragment":
                    screenName = AppAnalyticsScreenDefault.HELP;
                    break;
                case "SettingsFragment":
                    screenName = AppAnalyticsScreenDefault.SETTINGS;
                    break;
                case "TripListFragment":
                    screenName = AppAnalyticsScreenDefault.TRIPLIST;
                    break;
                case "CrashAssistFragment":
                    screenName = AppAnalyticsScreenDw.CRASH_ASSIST_HOME_SCREEN;
                    break;
                case "CrashAssistanceComposeFragment":
                    screenName = AppAnalyticsScreenDw.CRASH_ASSIST_HOME;
                    break;
                case "MoreFragment":
                    screenName = AppAnalyticsScreenDw.MORE_MENU;
                    break;
                default:
                    // An unknown fragment name stops the loop here, so the map keeps only the
                    // entries already stored.
                    throw new RuntimeException("The searched tag " + item + " was not found in analytics logger");
            }

            mPositionAnalyticsNameMap.put(position, screenName);
            position++;
        }
    }
}
