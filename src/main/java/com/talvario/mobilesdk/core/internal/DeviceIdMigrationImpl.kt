/*
 * Moves a stored device id into the session token store. On purge it takes the first non-empty id
 * from the persisted preferences, the regular preferences or the data source's entity alias, and
 * passes it to updateToken. It then removes the key from both preference files. All of this runs
 * on the IO dispatcher, and any failure is only logged, never rethrown.
 */
package com.talvario.mobilesdk.core.internal

import android.content.SharedPreferences
import androidx.core.content.edit
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.withContext

class DeviceIdMigrationImpl(
    @DriveWellPreferencesQualifier private val driveWellPreferences: SharedPreferences,
    @DriveWellPersistedPreferencesQualifier private val driveWellPersistedPreferences: SharedPreferences,
    private val deviceIdDao: DeviceIdDataSource,
    private val deviceIdDataStore: SessionTokenStore,
    private val dispatchers: Dispatchers,
) : SessionCleaner {

    override suspend fun purge() = withContext(dispatchers.io()) {
        try {
            // If no source holds an id, there is nothing to migrate, so all stores are left
            // untouched.
            val deviceId = getDeviceId() ?: return@withContext

            // The id is stored before anything is cleared. If updateToken throws, clearDeviceId is
            // skipped and the old keys remain for a later purge.
            deviceIdDataStore.updateToken(deviceId)
            clearDeviceId()
        } catch (e: Throwable) {
            ApiLogFacade.logError(TAG, "Unexpected exception during device id migration", e)
        }
    }

    private fun readPersistedDeviceId(): String? {
        return driveWellPersistedPreferences.getString(DEVICE_ID_KEY, null)
    }

    private fun readDriveWellDeviceId(): String? {
        return driveWellPreferences.getString(DEVICE_ID_KEY, null)
    }

    /**
     * The lookup order is fixed: persisted preferences, then regular preferences, then the entity
     * alias. An empty string counts as absent, so an empty persisted value falls through to the
     * next source.
     */
    private suspend fun getDeviceId(): String? {
        val deviceIdPerA = readPersistedDeviceId().takeIf { !it.isNullOrEmpty() }
        if (deviceIdPerA != null) return deviceIdPerA

        val deviceIdPerB = readDriveWellDeviceId().takeIf { !it.isNullOrEmpty() }
        if (deviceIdPerB != null) return deviceIdPerB

        val deviceIdRoom = deviceIdDao.loadDeviceIdEntity()?.deviceIdAlias.takeIf { !it.isNullOrEmpty() }
        if (deviceIdRoom != null) return deviceIdRoom

        return null
    }

    private suspend fun clearDeviceId() {
        // commit = true writes synchronously, so the removal is finished before purge returns.
        driveWellPreferences.edit(commit = true) { remove(DEVICE_ID_KEY) }
        driveWellPersistedPreferences.edit(commit = true) { remove(DEVICE_ID_KEY) }
        deviceIdDao.loadState()
    }

    companion object {
        private const val TAG = "DeviceIdMigration"
        const val DEVICE_ID_KEY = "device_id"
    }
}
