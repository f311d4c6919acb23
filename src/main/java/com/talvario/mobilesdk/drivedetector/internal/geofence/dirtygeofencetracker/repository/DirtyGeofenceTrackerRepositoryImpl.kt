package com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTrackerModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of the repository for tracking whether the geofences are dirty,
 * backed by a Jetpack [DataStore].
 *
 * @property dataStore The [DataStore] instance used for persisting the "dirty" state.
 */
internal class DirtyGeofenceTrackerRepositoryImpl(
    @DirtyGeofenceTrackerModule.DirtyTrackerDataStore private val dataStore: DataStore<Preferences>,
) : DirtyGeofenceTrackerRepository {

    /**
     * The key name is what sits on disk, so renaming it drops any stored value and every reader
     * falls back to the default of true.
     */
    companion object {
        private val DIRTY = booleanPreferencesKey("dirty")
    }

    /**
     * Returns a flow indicating whether the current geofences are dirty.
     *
     * If the value is not set in the DataStore, the method defaults to `true`.
     *
     * @return A [Flow] emitting `true` if geofences are dirty, `false` otherwise.
     */
    override fun isDirty(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[DIRTY] ?: true }

    /**
     * Updates whether the geofences are dirty.
     *
     * @param value `true` if the geofences are dirty, `false` otherwise.
     */
    override suspend fun setDirty(value: Boolean) {
        // The edit suspends until the new value is persisted, and collectors of isDirty then
        // receive it. Writing true restores the same state as never having written.
        dataStore.edit { prefs -> prefs[DIRTY] = value }
    }
}
