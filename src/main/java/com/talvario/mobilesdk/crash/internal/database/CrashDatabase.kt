/*
 * Room database holding crash records, crash settings, polling configuration, roadside service
 * lists and roadside service requests, reached only through the DAOs returned here. Room generates
 * the concrete class and every getter, the entities listed in the annotation fix the tables, and
 * the converters let columns such as ZonedDateTime be stored.
 */
package com.talvario.mobilesdk.crash.internal.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talvario.mobilesdk.crash.internal.CrashDao
import com.talvario.mobilesdk.crash.internal.CrashConfirmationLookup
import com.talvario.mobilesdk.crash.internal.CrashEventSource
import com.talvario.mobilesdk.crash.internal.CrashPollingConfigurationDao
import com.talvario.mobilesdk.crash.internal.CrashSettingsDao
import com.talvario.mobilesdk.crash.internal.CrashStatusLookup
import com.talvario.mobilesdk.crash.internal.RoadsideDao
import com.talvario.mobilesdk.crash.internal.RoadsideServiceForCrashDao
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao
import com.talvario.mobilesdk.crash.internal.ServiceTypeConverter
import com.talvario.mobilesdk.crash.internal.database.model.CrashEntity
import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity
import com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity

@Database(
    entities = [RoadsideServiceForCrashEntity::class, CrashSettingsEntity::class, CrashPollingConfigurationEntity::class, RoadsideServiceEntity::class, CrashEntity::class, RoadsideServiceRequestEntity::class],
    version = CrashDatabase.DATABASE_VERSION,
    exportSchema = true,
)
/**
 * Room applies these converters across this database, so an entity column type with no converter
 * listed here stops the build.
 */
@TypeConverters(
    value = [ServiceTypeConverter::class, CrashConfirmationLookup::class, ZonedDateTimeConverter::class, CrashStatusLookup::class],
)
internal abstract class CrashDatabase : RoomDatabase() {

    abstract fun getCrashDao(): CrashDao

    /**
     * The returned type decides which queries a caller gets, not the getter name; here it is
     * RoadsideDao.
     */
    abstract fun getRoadsideServiceForCrashDao(): RoadsideDao

    abstract fun getRoadsideServiceDao(): RoadsideServiceForCrashDao

    abstract fun getCrashSettingsDao(): CrashSettingsDao

    abstract fun getCrashStateDao(): RoadsideServiceRequestDao

    abstract fun getCrashPollingConfigurationDao(): CrashPollingConfigurationDao

    abstract fun getCrashEscalationDao(): CrashEventSource

    companion object {
        /**
         * Room compares this with the version stored in the database file, so raising it after any
         * entity change needs a migration for existing installs.
         */
        const val DATABASE_VERSION = 2
        const val DATABASE_NAME = "cmt_crash.db"
    }
}
