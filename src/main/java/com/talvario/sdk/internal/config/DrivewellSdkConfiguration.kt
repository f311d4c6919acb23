/*
 * Keeps an effective SDK configuration as a shared flow built from two sources: a JSON string map
 * stored in the DataStore and a few watched SharedPreferences entries. Server updates arrive
 * through setRemote, which writes to the DataStore. That write re-emits through remoteConfig, gets
 * merged with the user values and is pushed to every subscriber of getEffectiveConfig.
 */
package com.talvario.sdk.internal.config

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvario.sdk.internal.di.SpSharedPreferences
import com.talvario.sdk.internal.util.filterNotNullValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Configuration merged from the remote config stored in the data store and the observed
 * user config keys in SharedPreferences.
 */
internal class DrivewellSdkConfiguration(
    @ConfigDataStore private val dataStore: DataStore<Preferences>,
    private val json: Json,
    @SpSharedPreferences private val prefs: SharedPreferences,
    scope: CoroutineScope,
    val log: (tag: String, msg: String) -> Unit
) : SdkConfiguration, RemoteConfigurationSink {
    companion object {
        val REMOTE_CONFIG_JSON_KEY = stringPreferencesKey("remote_config")
        const val TAG = "SdkConfiguration"

        /**
         * User config keys observed in SharedPreferences; writes to other keys do not
         * change the user config.
         */
        val OBSERVED_USER_CONFIG_KEYS: List<String> = listOf(
            "run_service_foreground_user_setting",
            "active_drive_detector",
        )
    }

    /**
     * Sends a full snapshot when collection starts and again after each preference change. The
     * listener is unregistered when the flow's collector is cancelled.
     */
    private val userConfigRaw: Flow<Map<String, *>> = callbackFlow {
        // trySend is used because the listener callback cannot suspend.
        fun emit() {
            trySend(prefs.all.toMap())
        }
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> emit() }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(prefs.all.toMap())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Keeps only the observed keys and drops null values, so writes to other keys produce an equal
     * map that distinctUntilChanged suppresses.
     */
    private val userConfig: Flow<Map<String, Any>> = userConfigRaw
        .map { all ->
            filterNotNullValues(
                all.filterKeys { it in OBSERVED_USER_CONFIG_KEYS }
            )
        }
        .distinctUntilChanged()

    /**
     * A missing stored string decodes to an empty map.
     */
    private val remoteConfig: Flow<Map<String, String>> = dataStore.data.map { prefs ->
        prefs[REMOTE_CONFIG_JSON_KEY].toMap()
    }

    /**
     * combine emits only after both sources have emitted once. Eagerly starts collecting in scope
     * at construction, and replay = 1 hands late subscribers the latest merged map.
     */
    private val effectiveConfigFlow: Flow<Map<String, Any>> = combine(
        remoteConfig,
        userConfig,
        ::mergeConfigs
    )
        .distinctUntilChanged()
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    override fun getEffectiveConfig(): Flow<Map<String, Any>> = effectiveConfigFlow

    // Remote values take precedence over user values.
    private fun mergeConfigs(remote: Map<String, Any>, user: Map<String, Any>): Map<String, Any> {
        // With map plus, right-hand entries win on duplicate keys, e.g. user {a=1} + remote {a=2}
        // gives {a=2}.
        return user + remote
    }

    /**
     * Non-String values are dropped, e.g. {x="1", y=2} is stored as {"x":"1"}.
     */
    private fun Map<String, Any>.toJsonString() =
        json.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            toList().mapNotNull { (k, v) -> (v as? String)?.let { k to it } }.toMap()
        )

    private fun String?.toMap(): Map<String, String> =
        if (isNullOrEmpty()) emptyMap()
        else json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), this)

    /**
     * Handles updated config from the server. Only stores it if the values differ.
     */
    override suspend fun setRemote(remoteConfig: Map<String, Any>) {
        // The stored value is compared inside the DataStore edit. When it is equal nothing is
        // written, so the data flow does not emit again.
        dataStore.edit { prefs ->
            val current = prefs[REMOTE_CONFIG_JSON_KEY].toMap()
            if (current != remoteConfig) {
                prefs[REMOTE_CONFIG_JSON_KEY] = remoteConfig.toJsonString()
                log(TAG, "Received new remote config from server: $remoteConfig")
            } else {
                log(TAG, "Received identical remote config from server: $remoteConfig")
            }
        }
    }
}
