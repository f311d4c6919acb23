/*
 * Persists a single drive-type string in a Preferences DataStore, for the ManualRecordDataStore
 * interface. Reads take the current snapshot with first(), and writes go through edit; both
 * suspend.
 */
package com.talvario.drivewell.features.manualTripRecording.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talvario.drivewell.features.manualTripRecording.data.ManualRecordDataStore
import kotlinx.coroutines.flow.first

class ManualRecordDataStoreImpl constructor(
    val context: Context
) : ManualRecordDataStore {
    companion object {
        private const val SHARED_PREFS_KEY = "manual_record_preference"
        private val DRIVE_TYPE_KEY = stringPreferencesKey("drive_type_key")
    }

    /**
     * Declared as an extension on Context, so every read and write reaches the store through the
     * constructor's context.
     */
    private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
        name = SHARED_PREFS_KEY
    )

    override suspend fun getDriveType(): String {
        val preferences = context.appDataStore.data.first()
        // A key that was never written reads as "0", the same value the fragment stores for a
        // non-tag recording.
        return preferences[DRIVE_TYPE_KEY] ?: "0"
    }

    override suspend fun updateDriveTypePreferencePreference(driveType: String) {
        context.appDataStore.edit { preferences ->
            preferences[DRIVE_TYPE_KEY] = driveType
        }
    }
}
