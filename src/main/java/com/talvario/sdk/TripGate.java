package com.talvario.sdk;

import android.content.Context;

/**
 * Lets trip broadcasts through to the detector only while trip recording is enabled (the user is
 * authenticated and no non-start reason holds it back).
 */
public class TripGate {
    private static TripGate instance;
    private final Context context;

    TripGate(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TripGate getInstance(Context context) {
        if (instance == null) {
            instance = new TripGate(context);
        }
        return instance;
    }

    public boolean isEnabled() {
        return Sdk.isInitialized() && ServiceUtils.isTripRecordingEnabled(context);
    }
}
