package com.talvario.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The device's trips table: one row per drive (DriveDb) with its state, time zone, start and end
 * time and position, and the locality of each end that GeocodeManager fills in (geo_status >= 0
 * pending, -1 done).
 */
public class TripDatabase extends SQLiteOpenHelper {
    static final String DB_NAME = "cmt_trips.db";
    static final int DB_VERSION = 1;
    private static TripDatabase instance;
    private static Context instanceContext;

    TripDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /** One helper per application context (the process has one; each test has its own). */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceContext != app) {
            instance = new TripDatabase(app);
            instanceContext = app;
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE trips (drive_id TEXT PRIMARY KEY, trip_state TEXT, tz TEXT, "
                + "start_ts INTEGER, start_lat REAL, start_lon REAL, start_geo_status INTEGER DEFAULT 0, "
                + "start_geo_locality TEXT, start_geo_admin_area TEXT, start_geo_country_code TEXT, "
                + "end_ts INTEGER, end_lat REAL, end_lon REAL, end_geo_status INTEGER DEFAULT 0, "
                + "end_geo_locality TEXT, end_geo_admin_area TEXT, end_geo_country_code TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS trips");
        onCreate(db);
    }
}
