/*
 * Declares the Room database of four tables at schema version 5; Room supplies the four DAO
 * getters, and getDatabase builds the single instance on its first call.
 */
package com.talvario.drivewell.api.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvario.drivewell.api.dao.DrivesDAO;
import com.talvario.drivewell.api.dao.EventsDAO;
import com.talvario.drivewell.api.dao.GeoCodeDAO;
import com.talvario.drivewell.api.dao.WayPointsDAO;
import com.talvario.drivewell.api.pojo.DriveV1;
import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.api.pojo.WaypointV1;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local cache of V1 drives, their events and way points and their reverse geocodes. One
 * instance per process; writes that callers hand off go through databaseWriteExecutor.
 */
@Database(entities = {DriveV1.class, EventV1.class, WaypointV1.class, ReverseGeoCodes.class}, version = 5)
public abstract class TripsDb extends RoomDatabase {
    public static final String DATABASE_NAME = "trips_database";
    private static final int NUMBER_OF_THREADS = 4;

    // Created when the class loads, as a fixed pool of 4 threads shared by every caller.
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    // volatile, so a thread that passes the unsynchronized null check sees a fully built instance.
    private static volatile TripsDb INSTANCE;

    public abstract DrivesDAO drivesDao();

    public abstract WayPointsDAO wayPointsDao();

    public abstract EventsDAO eventsDao();

    public abstract GeoCodeDAO geoCodeDao();

    public static TripsDb getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (TripsDb.class) {
                if (INSTANCE == null) {
                    // Checked again under the lock so that racing threads build only one database;
                    // the application context keeps a passed Activity from being held. A stored
                    // file at another version with no migration path is wiped and recreated, which
                    // loses the cached rows.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TripsDb.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
