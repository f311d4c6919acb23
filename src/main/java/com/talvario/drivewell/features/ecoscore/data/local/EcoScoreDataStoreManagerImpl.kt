/*
 * Keeps eco-score app state as string values in a single Preferences DataStore: a vehicle list in
 * JSON form, the profile's vehicle class and fuel type, cached eco and user score responses, and
 * an executed date. Every write runs inside an edit transaction. Every single-value read takes one
 * snapshot with first(), and a missing key comes back as an empty string. Only the vehicle list is
 * exposed as a live Flow.
 */
package com.talvario.drivewell.features.ecoscore.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class EcoScoreDataStoreManagerImpl(private val context: Context) :
    EcoScoreDataStoreManager {

    /**
     * The delegate is an extension on Context, so context.appDataStore resolves it for the
     * injected context, and every read and write below goes through this store.
     */
    private val Context.appDataStore by
    preferencesDataStore(name = NAME)

    // Store vehicle list as JSON string

    private val jsonFlow: Flow<String> = context.appDataStore.data
        .map { preferences ->
            preferences[VEHICLE_LIST_JSON_KEY].orEmpty()
        }

    companion object {
        private const val NAME = "eco_score_preference"

        val VEHICLE_LIST_JSON_KEY = stringPreferencesKey("vehicle_list")

        //Keys for storage and retrieval of the user profile's vehicle class and fuel type
        val userProfileEcoClass = stringPreferencesKey("user_profile_eco_class")
        val userProfileFuelType = stringPreferencesKey("user_profile_fuel_type")

        //Keys for storage and retrieval Eco score and driver score from dataStore
        val CACHE_ECO_SCORE_RESPONSE_KEY = stringPreferencesKey("cache_eco_response_key")
        val CACHE_USER_SCORE_RESPONSE_KEY = stringPreferencesKey("cache_user_response_key")
        val ECO_SCORE_EXECUTED_DATE = stringPreferencesKey("eco_score_executed_date")
    }

    /*Stores only the fields that are not null*/
    override suspend fun saveAppProfileVehicleFields(vehicleClass: String?, fuelType: String?) {
        // A null argument leaves the stored value as it was. Passing only fuelType updates the
        // fuel type and keeps the earlier class, while passing both as null commits an edit that
        // changes nothing.
        context.appDataStore.edit {
            if (vehicleClass != null)
                it[userProfileEcoClass] = vehicleClass

            if (fuelType != null)
                it[userProfileFuelType] = fuelType
        }
    }

    override suspend fun clearEcoScoreDataStore() {
        context.appDataStore.edit {
            // Removes every key in this store, not just the cached scores, so the vehicle list,
            // profile fields and executed date are wiped too.
            it.clear()
        }
    }

    override suspend fun cacheEcoScoreResponse(ecoScoreResponse: String) {
        context.appDataStore.edit {
            it[CACHE_ECO_SCORE_RESPONSE_KEY] = ecoScoreResponse
        }
    }

    override suspend fun cacheUserDrivingScoreResponse(userScoreResponse: String) {
        context.appDataStore.edit {
            it[CACHE_USER_SCORE_RESPONSE_KEY] = userScoreResponse

        }
    }

    override suspend fun getCachedEcoScore(): String {
        // The snapshot read suspends until the store has loaded. Because of orEmpty, callers
        // cannot tell a missing entry from a stored empty string.
        val prefs = context.appDataStore.data.first()
        return prefs[CACHE_ECO_SCORE_RESPONSE_KEY].orEmpty()
    }

    override suspend fun getCachedUserDrivingScore(): String {
        val prefs = context.appDataStore.data.first()
        return prefs[CACHE_USER_SCORE_RESPONSE_KEY].orEmpty()
    }

    override suspend fun saveEcoScoreExecutedDate(date: String) {
        context.appDataStore.edit {
            it[ECO_SCORE_EXECUTED_DATE] = date
        }
    }


    override suspend fun getEcoScoreExecutedDate(): String {
        val prefs = context.appDataStore.data.first()
        return prefs[ECO_SCORE_EXECUTED_DATE].orEmpty()
    }

    override suspend fun saveVehicleList(vehicles: String) {
        context.appDataStore.edit { prefs ->
            prefs[VEHICLE_LIST_JSON_KEY] = vehicles
        }
    }

    /**
     * Every call returns the same flow. It re-emits after each edit to the store, even when a
     * different key changed, and emits "" while no list is saved.
     */
    override suspend fun getVehicleList(): Flow<String> {
        return jsonFlow

    }

    override suspend fun getAppProfileFuelType(): String {
        val prefs = context.appDataStore.data.first()
        return prefs[userProfileFuelType].orEmpty()
    }

    override suspend fun getAppProfileVehicleClass(): String {
        val prefs = context.appDataStore.data.first()
        return prefs[userProfileEcoClass].orEmpty()
    }

    /**
     * Unlike clearEcoScoreDataStore, this removes only the date key.
     */
    override suspend fun clearEcoScoreLastExecutedDate() {
        context.appDataStore.edit {
            it.remove(ECO_SCORE_EXECUTED_DATE)
        }
    }
}
