package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists the drive id and start of the trip being recorded, so a trip survives a restart of
 * the service process and its stop carries the same drive id.
 */
public class TripStateStore {
    private static final String PREFS = "cmt_trip_state";
    private static final String KEY_DRIVE_ID = "drive_id";
    private static final String KEY_START_MS = "start_ms";
    private static final String KEY_TAG_MAC = "tag_mac";
    private static TripStateStore instance;

    private final SharedPreferences prefs;

    TripStateStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized TripStateStore get(Context context) {
        if (instance == null) {
            instance = new TripStateStore(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        }
        return instance;
    }

    public void save(Trip trip) {
        prefs.edit().putString(KEY_DRIVE_ID, trip.driveId).putLong(KEY_START_MS, trip.startMs)
                .putString(KEY_TAG_MAC, trip.tagMacAddress).apply();
    }

    /** The trip saved by save, or null when none is recording. */
    public Trip load() {
        String driveId = prefs.getString(KEY_DRIVE_ID, null);
        if (driveId == null) {
            return null;
        }
        return new Trip(driveId, prefs.getLong(KEY_START_MS, 0), prefs.getString(KEY_TAG_MAC, null));
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
