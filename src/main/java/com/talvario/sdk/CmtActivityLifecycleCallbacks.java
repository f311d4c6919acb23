package com.talvario.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: when the first one starts after none was started, the app has
 * come to the foreground and a new UI session of the analytics begins.
 */
public class CmtActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final AppAnalyticsManager analyticsManager;
    private int startedActivities = 0;

    public CmtActivityLifecycleCallbacks(AppAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            analyticsManager.onUiSessionStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
