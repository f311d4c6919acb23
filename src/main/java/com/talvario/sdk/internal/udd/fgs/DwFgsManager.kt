/*
 * Decides whether the wrapped foreground-service manager must be required. The client's own flag,
 * held in a state flow, is combined with two boolean settings read from the effective
 * configuration, and the wrapped manager receives true whenever any of the three is true. The
 * running state is passed through unchanged from the wrapped manager. Client calls to setRequired
 * reach the wrapped manager only while run is being collected in a coroutine.
 */
package com.talvario.sdk.internal.udd.fgs

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.config.SdkConfiguration
import com.talvario.sdk.internal.config.ConfigurationPropertiesKt.getServiceForeground
import com.talvario.sdk.internal.config.ConfigurationPropertiesKt.getServiceForegroundUserSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class DwFgsManager(private val configuration: SdkConfiguration, cmtFgs: CmtFgsManager) :
    CmtFgsManager {
    companion object {
        const val TAG = "DwFgsManager"
    }

    interface Factory {
        fun create(cmtFgsManager: CmtFgsManager): DwFgsManager
    }

    private val cmtFgsManager: CmtFgsManager
    private val runningState: Flow<Boolean>
    /**
     * Starts at false so combine has a first value before the client ever calls setRequired.
     */
    private val requiredState = MutableStateFlow(false)

    init {
        this.cmtFgsManager = cmtFgs
        this.runningState = cmtFgs.isRunning
    }

    /**
     * Combines the client's requirement with the configured foreground settings and
     * forwards the resulting "required" state to the wrapped manager.
     */
    suspend fun run() {
        val effectiveConfig = configuration.effectiveConfig
        // combine emits only after all three sources have a value. Example: client false,
        // foreground false, user setting true gives true. If the client then sets true, the result
        // is still true, so the final distinctUntilChanged skips a repeated setRequired call.
        combine(
            requiredState,
            effectiveConfig.map { config ->
                getServiceForeground(
                    config
                )
            }.distinctUntilChanged(),
            effectiveConfig
                .map { config -> getServiceForegroundUserSetting(config) }.distinctUntilChanged(),
            ::Requirements
        )
            .onEach { requirements ->
                CLog.i(
                    TAG,
                    "Requirements changed: " + requirements.toMap()
                )
            }
            .map { requirements -> requirements.isAnyRequired() }
            .distinctUntilChanged()
            .collectLatest(cmtFgsManager::setRequired)
    }

    override val isRunning: Flow<Boolean>
        get() = runningState

    /**
     * Only records the client's flag. A value that equals the current one is not emitted again.
     */
    override fun setRequired(required: Boolean) {
        requiredState.value = required
    }

    /**
     * One snapshot of the three inputs, used for logging and for the combined decision.
     */
    class Requirements(
        private val requiredByClient: Boolean,
        private val serviceForeground: Boolean,
        private val serviceForegroundUserSetting: Boolean
    ) {
        fun toMap(): Map<String, String> {
            return mapOf(
                "requiredByClient" to requiredByClient,
                "serviceForeground" to serviceForeground,
                "serviceForegroundUserSetting" to serviceForegroundUserSetting,
                "REQUIRED" to isAnyRequired()
            ).mapValues { (_, value) -> value.toString() }
        }

        /**
         * True as soon as any flag is true. When all three are false, the result is false.
         */
        fun isAnyRequired(): Boolean {
            return listOf(
                requiredByClient,
                serviceForeground,
                serviceForegroundUserSetting
            ).any { it }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Requirements) return false
            if (requiredByClient != other.requiredByClient) return false
            if (serviceForeground != other.serviceForeground) return false
            if (serviceForegroundUserSetting != other.serviceForegroundUserSetting) return false
            return true
        }

        /**
         * Uses the same three fields that equals compares, so equal snapshots hash alike.
         */
        override fun hashCode(): Int {
            var result = requiredByClient.hashCode()
            result = 31 * result + serviceForeground.hashCode()
            result = 31 * result + serviceForegroundUserSetting.hashCode()
            return result
        }

        override fun toString(): String {
            return "Requirements(requiredByClient=$requiredByClient, serviceForeground=$serviceForeground, serviceForegroundUserSetting=$serviceForegroundUserSetting)"
        }
    }
}
