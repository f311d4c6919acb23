package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.GsonHelper;

/**
 * Persists the drive id, start and last fix of the trip being recorded, so a trip survives a
 * restart of the service process and its stop carries the same drive id and end.
 */
public class TripStateStore {
    private static final String PREFS = "cmt_trip_state";
    private static final String KEY_DRIVE_ID = "drive_id";
    private static final String KEY_START_MS = "start_ms";
    private static final String KEY_TAG_MAC = "tag_mac";
    private static final String KEY_LAST_LOCATION = "last_location";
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
                .putString(KEY_TAG_MAC, trip.tagMacAddress)
                .putString(KEY_LAST_LOCATION, trip.lastLocation == null ? null : GsonHelper.getGson().toJson(trip.lastLocation)).apply();
    }

    /** The trip saved by save, or null when none is recording. */
    public Trip load() {
        String driveId = prefs.getString(KEY_DRIVE_ID, null);
        if (driveId == null) {
            return null;
        }
        Trip trip = new Trip(driveId, prefs.getLong(KEY_START_MS, 0), prefs.getString(KEY_TAG_MAC, null));
        trip.lastLocation = GsonHelper.getGson().fromJson(prefs.getString(KEY_LAST_LOCATION, null), Location.class);
        return trip;
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
