/*
 * Builds the drive detector's Room database and hands out its two DAOs, with all three provider
 * methods carrying the detecting-stage scope annotation. The database uses write-ahead logging and
 * destructive fallback migration. The DAO providers take that database as input and simply return
 * its geofence or trip DAO.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence;

import android.content.Context;

import androidx.room.RoomDatabase.JournalMode;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped;

import kotlin.jvm.internal.Intrinsics;

public final class PersistenceModule {
    /**
     * Singleton through which the factory classes call the provider methods.
     */
    public static final PersistenceModule INSTANCE;

    static {
        INSTANCE = new PersistenceModule();
    }

    @DetectingStageScoped
    public final DriveDetectorDb provideDriveDetectorDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RoomDatabase.Builder<DriveDetectorDb> builder = 
              Room.databaseBuilder(
                context,
                DriveDetectorDb.class,
                "cmt_drive_detector.db");
        // When no migration path exists between schema versions, Room drops and recreates the
        // tables. Stored geofences and trips are lost rather than the database failing to open.
        builder.fallbackToDestructiveMigration();
        // Write-ahead logging lets reads proceed while a write is in progress.
        JournalMode journalMode = JournalMode.WRITE_AHEAD_LOGGING;
        Intrinsics.checkNotNullParameter(journalMode, "journalMode");
        builder.setJournalMode(journalMode);
        DriveDetectorDb database = builder.build();
        return database;
    }

    private PersistenceModule() {
    }

    @DetectingStageScoped
    public final GeofenceDao provideGeofenceDao(DriveDetectorDb database) {
        Intrinsics.checkNotNullParameter(database, "database");
        GeofenceDao dao = database.geofenceDao();
        return dao;
    }

    @DetectingStageScoped
    public final TripDao provideTripDao(DriveDetectorDb database) {
        Intrinsics.checkNotNullParameter(database, "database");
        TripDao dao = database.tripDao();
        return dao;
    }
}
