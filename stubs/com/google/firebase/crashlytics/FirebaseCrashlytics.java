/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is served
 * only from Google's repository, not from the registries this build reaches. It stands for the
 * crash reporter that DwApplication starts and tags with custom keys: the keys are kept in memory
 * and nothing is sent anywhere.
 */
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics sInstance;

    private final Map<String, String> mCustomKeys = new LinkedHashMap<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public synchronized void setCustomKey(String key, String value) {
        mCustomKeys.put(key, value);
    }
}
