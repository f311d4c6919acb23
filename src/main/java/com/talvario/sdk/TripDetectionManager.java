package com.talvario.sdk;

import android.content.Context;

/**
 * Keeps the background trip detector (BgTripReceiver) and the trip service in step: the
 * service's watchdog pokes the detector once after start-up (a bootstrap at most every five
 * minutes), and a stop is logged with how long the service ran. Nothing here starts the service
 * while it stops, or it would come straight back.
 */
public class TripDetectionManager {
    private static final String TAG = "TripDetectionManager";
    private static TripDetectionManager instance;

    private final Context context;
    private long watchdogAtMs = 0;

    TripDetectionManager(Context context) {
        this.context = context;
    }

    public static synchronized TripDetectionManager get(Context context) {
        if (instance == null) {
            instance = new TripDetectionManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void notifyWatchdog() {
        watchdogAtMs = Clock.elapsedRealtime();
        BgTripReceiver.poke(TAG + "-watchdog", context);
    }

    public void prepareForStop() {
        CLog.i(TAG, "prepareForStop: service up " + (watchdogAtMs == 0 ? "without watchdog" :
                (Clock.elapsedRealtime() - watchdogAtMs) + " ms since watchdog"));
        watchdogAtMs = 0;
    }
}
