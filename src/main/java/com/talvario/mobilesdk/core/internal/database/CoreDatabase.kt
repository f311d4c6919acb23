/*
 * Declares the Room database with the session token, device id and install id tables, and one
 * abstract accessor per table that Room implements. DATABASE_VERSION feeds the @Database version,
 * so a schema change to any of the three entities needs this number raised.
 */
package com.talvario.mobilesdk.core.internal.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.talvario.mobilesdk.core.internal.DeviceIdDataSource
import com.talvario.mobilesdk.core.internal.SessionTokenDao
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity
import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity
import com.talvario.mobilesdk.core.internal.database.model.SessionTokenEntity

@Database(
    entities = [SessionTokenEntity::class, DeviceIdEntity::class, InstallIdEntity::class],
    version = CoreDatabase.DATABASE_VERSION,
)
abstract class CoreDatabase : RoomDatabase() {
    abstract fun getSessionTokenDao(): SessionTokenDao

    abstract fun getDeviceIdDataSource(): DeviceIdDataSource

    abstract fun getInstallIdDao(): InstallIdDao

    companion object {
        /**
         * Room refuses to open an existing file at an older version unless a migration or
         * destructive fallback is configured.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "cmt_mobile_api_core.db"
    }
}
