/*
 * Room database holding the geofence and trip tables. Its enum columns are stored as strings
 * through the two registered converters, and callers reach each table through its DAO accessor.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talvario.mobilesdk.drivedetector.internal.persistence.converter.GeofenceTransitionConverter
import com.talvario.mobilesdk.drivedetector.internal.persistence.converter.GeofenceTypeConverter
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.GeofenceEntity
import com.talvario.mobilesdk.drivedetector.internal.persistence.model.TripEntity

@Database(
    entities = [GeofenceEntity::class, TripEntity::class],
    version = DriveDetectorDb.VERSION
)
@TypeConverters(
    GeofenceTransitionConverter::class,
    GeofenceTypeConverter::class
)
internal abstract class DriveDetectorDb : RoomDatabase() {
    abstract fun geofenceDao(): GeofenceDao
    abstract fun tripDao(): TripDao

    companion object {
        const val NAME: String = "cmt_drive_detector.db"
        const val VERSION: Int = 1
    }
}
