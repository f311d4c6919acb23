/*
 * One lazily created instance, bound to the application context, runs synchronized methods against
 * TripDatabase's trips table, with one row per drive_id. prepareTrip, startTrip, updateStart,
 * endTrip and markUploaded move rows through the trip states. getPendingDriveSummaries reads back
 * every row not yet COMPLETE, building start and end positions, with their geocodes, from the
 * columns prefixed start_ and end_.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The drives this device has recorded, kept in the trips table until the server has them: a trip
 * is RECORDING while it runs, WAITING_FOR_UPLOAD once stopped, and COMPLETE when its upload has
 * finished.
 */
public class DriveDb {
    private static final String TAG = "DriveDb";
    private static DriveDb instance;

    private final Context context;

    DriveDb(Context context) {
        this.context = context;
    }

    public static synchronized DriveDb get(Context context) {
        if (instance == null) {
            // The application context is used where one exists, so the shared instance does not
            // hold an activity.
            instance = new DriveDb(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return TripDatabase.getDatabase(context);
    }

    /**
     * Called before a new trip starts: trips that the server already has are dropped, and a trip
     * still marked RECORDING (the service died during it) is closed for upload.
     */
    public synchronized void prepareTrip() {
        SQLiteDatabase db = db();
        // Completed rows stay in the table until the next trip is prepared.
        db.delete("trips", "trip_state = ?", new String[]{TripState.COMPLETE.name()});
        ContentValues cv = new ContentValues();
        cv.put("trip_state", TripState.WAITING_FOR_UPLOAD.name());
        // Example: a service killed mid-drive leaves one RECORDING row, which becomes
        // WAITING_FOR_UPLOAD here with closed = 1 logged; its end columns stay null.
        int closed = db.update("trips", cv, "trip_state = ?", new String[]{TripState.RECORDING.name()});
        if (closed > 0) {
            CLog.w(TAG, "prepareTrip: closed " + closed + " interrupted trip(s)");
        }
    }

    public synchronized void startTrip(String driveId, DateTimePosition start) {
        ContentValues cv = new ContentValues();
        cv.put("drive_id", driveId);
        cv.put("trip_state", TripState.RECORDING.name());
        // The zone in force at the start is stored by id and read back with TimeZone.getTimeZone.
        cv.put("tz", TimeZone.getDefault().getID());
        cv.put("start_ts", start.ts.getTime());
        cv.put("start_lat", start.lat);
        cv.put("start_lon", start.lon);
        // An insert that conflicts on a unique column replaces the whole earlier row instead of
        // failing.
        db().insertWithOnConflict("trips", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The trip's first GPS fix becomes its start position. */
    public synchronized void updateStart(String driveId, DateTimePosition start) {
        ContentValues cv = new ContentValues();
        // Only the coordinates change; start_ts stays as startTrip wrote it.
        cv.put("start_lat", start.lat);
        cv.put("start_lon", start.lon);
        db().update("trips", cv, "drive_id = ?", new String[]{driveId});
    }

    public synchronized void endTrip(String driveId, DateTimePosition end) {
        ContentValues cv = new ContentValues();
        // An unknown driveId updates zero rows and nothing reports it.
        cv.put("trip_state", TripState.WAITING_FOR_UPLOAD.name());
        cv.put("end_ts", end.ts.getTime());
        cv.put("end_lat", end.lat);
        cv.put("end_lon", end.lon);
        db().update("trips", cv, "drive_id = ?", new String[]{driveId});
    }

    public synchronized void markUploaded(String driveId) {
        ContentValues cv = new ContentValues();
        cv.put("trip_state", TripState.COMPLETE.name());
        db().update("trips", cv, "drive_id = ?", new String[]{driveId});
    }

    /** Every trip the server does not have yet, oldest first. */
    public synchronized List<TripSummary> getPendingDriveSummaries() {
        List<TripSummary> pending = new ArrayList<>();
        // Sorted by start_ts ascending; RECORDING rows are included along with those
        // WAITING_FOR_UPLOAD.
        try (Cursor c = db().query("trips", null, "trip_state != ?", new String[]{TripState.COMPLETE.name()},
                null, null, "start_ts")) {
            while (c.moveToNext()) {
                TripSummary trip = new TripSummary();
                trip.driveId = c.getString(c.getColumnIndexOrThrow("drive_id"));
                // valueOf throws on a state name that is not a TripState constant.
                trip.tripState = TripState.valueOf(c.getString(c.getColumnIndexOrThrow("trip_state")));
                trip.tz = TimeZone.getTimeZone(c.getString(c.getColumnIndexOrThrow("tz")));
                trip.start = position(c, "start");
                trip.end = position(c, "end");
                pending.add(trip);
            }
        }
        return pending;
    }

    private static DateTimePosition position(Cursor c, String side) {
        int ts = c.getColumnIndexOrThrow(side + "_ts");
        // A null timestamp gives a null position, as for the end of a trip still recording.
        if (c.isNull(ts)) {
            return null;
        }
        DateTimePosition p = new DateTimePosition(new Date(c.getLong(ts)),
                c.getDouble(c.getColumnIndexOrThrow(side + "_lat")), c.getDouble(c.getColumnIndexOrThrow(side + "_lon")));
        // The geocode columns are passed on as stored, nulls included.
        p.setGeocode(c.getString(c.getColumnIndexOrThrow(side + "_geo_locality")),
                c.getString(c.getColumnIndexOrThrow(side + "_geo_admin_area")),
                c.getString(c.getColumnIndexOrThrow(side + "_geo_country_code")));
        return p;
    }
}
