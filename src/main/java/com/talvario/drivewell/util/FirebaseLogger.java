package com.talvario.drivewell.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's analytics events and screen views to Firebase Analytics.
 */
public class FirebaseLogger {
    private final FirebaseAnalytics mFirebaseAnalytics;

    private FirebaseLogger(FirebaseAnalytics firebaseAnalytics) {
        mFirebaseAnalytics = firebaseAnalytics;
    }

    public static FirebaseLogger newInstance(Context context) {
        return new FirebaseLogger(FirebaseAnalytics.getInstance(context.getApplicationContext()));
    }

    /** An event with the given name and no parameters. */
    public void logEvent(Context context, String eventName) {
        mFirebaseAnalytics.logEvent(eventName, null);
    }

    /** A screen view of the named screen. */
    public void logScreen(Context context, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }
}
