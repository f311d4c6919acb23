package com.talvario.sdk;

import android.content.Context;

/**
 * The record of the trip decisions taken on this device (start/stop changes, detector starts and
 * stops, suppressed starts): each one goes to the device log under the caller's tag.
 */
public class TripStore {
    private static TripStore instance;

    TripStore() {
    }

    public static synchronized TripStore get(Context context) {
        if (instance == null) {
            instance = new TripStore();
        }
        return instance;
    }

    public void record(String tag, String event) {
        CLog.i(tag, "trip event " + event + " at " + Clock.now());
    }
}
