package com.talvario.sdk

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The engine's configuration from the SDK's preferences: the JSON tree that the app server sent
 * as filterengine_config_json (none when empty), gyro on, and raw data only in raw mode.
 */
class FeConfigFactoryImpl @Inject constructor(
    private val prefs: SharedPreferences,
) : FeConfigFactory {
    override fun create(rawMode: Boolean): FeConfig = FeConfig(
        enableGyro = true,
        enableRawData = rawMode,
        jsonTree = prefs.getString("filterengine_config_json", null)?.takeIf { it.isNotEmpty() },
    )
}
