/*
 * Keeps a single device identifier in a Preferences DataStore under one string key, exposing it as
 * a Flow and overwriting it through a suspending update.
 */
package com.talvario.mobilesdk.core.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DeviceIdDataStoreImpl(@DeviceIdDataStore private val dataStore: DataStore<Preferences>) : SessionTokenStore {
    override fun observeTokens(): Flow<String?> {
        return dataStore.data.map {
            // Emits null while no value has been written under this key.
            it[DEVICE_ID_KEY]
        }
    }

    override suspend fun updateToken(deviceId: String) {
        // Rewrites the stored value in one read-modify-write step, leaving any other keys
        // untouched.
        dataStore.updateData {
            it.toMutablePreferences().apply {
                this[DEVICE_ID_KEY] = deviceId
            }
        }
    }

    private companion object {
        val DEVICE_ID_KEY = stringPreferencesKey("device_id")
    }
}
