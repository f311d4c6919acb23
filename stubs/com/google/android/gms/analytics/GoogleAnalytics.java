/*
 * Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics), which is served only
 * from Google's repository, not from the registries this build reaches. It stands for the analytics instance whose
 * local dispatch period the app's debug menu (MoreFragment, "fast analytic reporting") switches between 1 and 30
 * seconds. The period is kept in memory; nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private int mLocalDispatchPeriod = 1800;

    protected GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** Seconds between dispatches of queued hits. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        mLocalDispatchPeriod = dispatchPeriodInSeconds;
    }
}
