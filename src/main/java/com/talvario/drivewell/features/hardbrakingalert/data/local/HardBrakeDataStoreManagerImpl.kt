package com.talvario.drivewell.features.hardbrakingalert.data.local

import android.content.Context
import android.content.res.Resources
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talvario.drivewell.R
import com.talvario.drivewell.features.hardbrakingalert.data.model.AudioAlertConfigItem
import com.talvario.drivewell.features.hardbrakingalert.data.model.HardBrakePreference
import com.talvario.drivewell.util.ConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HardBrakeDataStoreManagerImpl(
    val context: Context
) : HardBrakeDataStoreManager {

    /**
     * DataStore allows one active instance per file, and this delegate belongs to each object, so
     * only one instance of this class should be in use at a time.
     */
    private val Context.appDataStore by preferencesDataStore(name = SHARED_PREFS_KEY)

    private val mResource: Resources by lazy {
        context.resources
    }

    override fun getPreferences() = context.appDataStore.data.map { preferences ->
        toModel(preferences)
    }

    // Function to get the last time the hard brake alert was executed.
    override suspend fun getHBALastExecutedTime() =
        context.appDataStore.data.first()[hbaLastExecuted] ?: 0L

    /**
     * Null means no server value has been stored yet.
     */
    private suspend fun getHBAServerPreference(): Boolean? =
        context.appDataStore.data.first()[hbaServerEnabled]

    // Function to get the current user preference for the hard brake alert.
    override suspend fun getHBAUserPreference() =
        context.appDataStore.data.first()[hbaUserEnabled]  ?: getServerConfig()

    // Function to get the opt-out preference for the hard brake alert.
    override suspend fun getOptOutPreference() =
        context.appDataStore.data.first()[hasUserReceivedNotification] ?: false

    override suspend fun updateHardBrakeLastExecutedTime(lastExecutedTime: Long)  {
        context.appDataStore.edit {
            it[hbaLastExecuted] = lastExecutedTime
        }
    }

    override suspend fun updateHardBrakeUserPreference(enabled: Boolean) {
        context.appDataStore.edit {
            it[hbaUserEnabled] = enabled
        }
    }

    private suspend fun updateHardBrakeServerPreference(enabled: Boolean) {
        context.appDataStore.edit {
            it[hbaServerEnabled] = enabled
        }
    }

    override suspend fun updateOptOutPreference(enableOptOut: Boolean){
        context.appDataStore.edit {
           it[hasUserReceivedNotification] = enableOptOut
        }
    }

    // Gets the default hard braking alert configuration from the config files.
    private fun getServerConfig(): Boolean {
        val alertsConfig: MutableList<AudioAlertConfigItem>?  = ConfigUtils.isAudioAlertsEnabled(context)
        if(alertsConfig != null && alertsConfig.isNotEmpty()) {
            for(config in alertsConfig) {
                if(config.alertId == mResource.getString(R.string.hard_braking_key)) {
                    val currentServerConfig = config.defaultToOn
                    // Runs without waiting, so the value returned below is not yet stored. Once
                    // the user key is written, later reads stop falling back to the config file.
                    CoroutineScope(Dispatchers.IO).launch {
                        updateHardBrakeUserPreference(currentServerConfig)
                        updateHardBrakeServerPreference(currentServerConfig)
                    }
                    return currentServerConfig
                }
            }
        }
        // No config or no matching alert leaves both keys unset, so the next read looks at the
        // config again.
        return false
    }

    // Updates the hard braking alert configuration from the server config.
    override fun updateServerConfig(jsonObject: JSONObject) {
        val audioAlertKey: String = mResource.getString(R.string.audioAlertKey)
        val hardBrakingKey: String  = mResource.getString(R.string.hard_braking_key)
        if(jsonObject.has(audioAlertKey)) {
            // Parsing runs inside the launched coroutine, so a JSON error is never thrown back to
            // the caller; a malformed value is ignored and leaves the stored preferences as they are.
            CoroutineScope(Dispatchers.IO).launch() { try {
                // The array arrives as a JSON-encoded string, so it is read as a string and parsed
                // again.
                val audioAlertObject = jsonObject.getString(audioAlertKey)
                val audioAlertArray = JSONArray(audioAlertObject)
                for (i in 0 until audioAlertArray.length()) {
                    // Every entry is checked, as in the local config, so the hard braking entry
                    // is found at any position.
                    val jsonObject = audioAlertArray.getJSONObject(i)
                    val alertId = jsonObject.getString("alert_id")
                    if (alertId == hardBrakingKey) {
                        val defaultToOn = jsonObject.getBoolean("default_to_on")
                        val scm = getHBAServerPreference()
                        // If the server config differs from the stored server config, update the server config and
                        // update the user preference.
                        if (scm == null || defaultToOn != scm) {
                            val currentServerConfig = defaultToOn
                            updateHardBrakeServerPreference(currentServerConfig) // defaultToOn: true = enable, false = disable
                            // The user's own choice is overwritten whenever the server default
                            // changes or was never stored.
                            updateHardBrakeUserPreference(currentServerConfig)
                        }

                    }
                }

            } catch (e: JSONException) { } }
        }
    }

    /**
     * The same config fallback, with its write, can run on every emission while the user key is
     * absent.
     */
    private fun toModel(preferences: Preferences): HardBrakePreference {
        return HardBrakePreference(
            preferences[hbaUserEnabled] ?: getServerConfig(),
            preferences[hbaServerEnabled]
        )
    }

    companion object {
        /**
         * Renaming the file or any key leaves stored values unread.
         */
        private const val SHARED_PREFS_KEY = "hard_brake_preference"
        private val hbaUserEnabled = booleanPreferencesKey("hba_user_enabled")
        private val hbaServerEnabled = booleanPreferencesKey("hba_server_enabled")
        private val hbaLastExecuted = longPreferencesKey("hba_last_executed_time")
        private val hasUserReceivedNotification =  booleanPreferencesKey("hba_opt_out_user_received_notification")
    }
}
