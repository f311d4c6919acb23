/*
 * Loads the crash assist configuration from a JSON config value under a fixed key and publishes it
 * through a replaying shared flow. refreshConfig decodes in the shared scope and emits into the
 * backing flow, which the eagerly started public flow mirrors. getConfigSynchronous reads the last
 * replayed value, or decodes and emits on the spot when nothing has been published yet. Decoding
 * failures or an empty value produce a default config.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.di.qualifier.SharingScope
import com.talvario.drivewell.common.util.getJson
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class CrashAssistConfigProviderImpl(
    @SharingScope
    private val scope: CoroutineScope
) : ConfigProvider<CrashAssistConfig> {

    private val configKey: String = MOBILEUI_CONFIG_KEY
    override fun getConfigKey(): String = configKey

    private val _config = MutableSharedFlow<CrashAssistConfig>(replay = 1)

    override fun getConfig(): SharedFlow<CrashAssistConfig> = config
    private val config: SharedFlow<CrashAssistConfig> = _config.shareIn(
        scope,
        SharingStarted.Eagerly,
        replay = 1
    )

    override fun getConfigSynchronous(): CrashAssistConfig
        = config.replayCache.firstOrNull() ?: resolveConfig().apply {
            _config.tryEmit(this)
        }

    override fun refreshConfig() {
        scope.launch {
            _config.emit(resolveConfig())
        }
    }

    private fun resolveConfig(): CrashAssistConfig {
        // With an empty default, a missing key skips decoding and falls through to the default
        // config.
        val jsonString = ConfigUtils.getConfigValue(configKey, "")!!
        try {
            if (jsonString.isNotEmpty()) {
                return getJson()
                    .decodeFromString(CrashAssistConfig.serializer(), jsonString.replaceSingleQuotes())
            }
        } catch (e: Exception) {
            CLog.e("SerializationError", "Unable to decode json string: $jsonString", e)
        }

        return CrashAssistConfig()
    }

    companion object {
        private const val TAG = "CrashConfigProviderImpl"
        private const val MOBILEUI_CONFIG_KEY = "mobileui:crash_assist_config"
    }
}
