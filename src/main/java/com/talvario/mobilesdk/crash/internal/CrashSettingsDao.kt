/*
 * Declares storage access for one crash settings record, read directly or observed as a Flow. The
 * two update helpers first look the record up and store a default CrashSettingsEntity when
 * getSettings returns null, and only then call the matching setter.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity
import kotlinx.coroutines.flow.Flow

internal interface CrashSettingsDao {
    fun getSettings(): CrashSettingsEntity?

    fun observeSettings(): Flow<CrashSettingsEntity?>

    suspend fun saveSettings(settings: CrashSettingsEntity)

    suspend fun setAccountEnabled(enabled: Boolean)

    suspend fun setDeviceEnabled(enabled: Boolean)

    /**
     * Stores a default record only when none is found; an existing record is left as it is.
     */
    suspend fun insertDefaultSettings() {
        ensureSettingsExist()
    }

    /**
     * The setter is given only the flag, so a record is created first for it to act on.
     */
    suspend fun updateAccountEnabled(enabled: Boolean) {
        ensureSettingsExist()
        setAccountEnabled(enabled)
    }

    suspend fun updateDeviceEnabled(enabled: Boolean) {
        ensureSettingsExist()
        setDeviceEnabled(enabled)
    }

    // Stores default settings when none exist yet.
    private suspend fun ensureSettingsExist() {
        getSettings()
            ?: saveSettings(CrashSettingsEntity())
    }
}
