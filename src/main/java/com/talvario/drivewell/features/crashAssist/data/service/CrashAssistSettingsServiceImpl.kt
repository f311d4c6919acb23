/*
 * Tracks whether crash assist is on and routes requests to change it. Enable requests and refresh
 * signals pass through shared flows to collectors started in the init blocks, which store the
 * toggle and publish the result on isCrashAssistEnabled. At construction the
 * phone-number-collection state is watched: while it is pending the feature is turned off,
 * otherwise the stored user preference is applied.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.di.qualifier.SharingScope
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.features.crashAssist.util.isCrashAssistSettingToggleOn
import com.talvario.drivewell.features.crashAssist.util.setCrashAssistSettingToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CrashAssistSettingsServiceImpl(
    @SharingScope private val scope: CoroutineScope,
    crashAssistConfigProvider: ConfigProvider<CrashAssistConfig>,
    @CrashAssistPreferences private val crashAssistPreferences: DataStore<Preferences>,
    profileManager: ProfileManager,
) : CrashAssistSettingsService {

    /**
     * Replay of one gives a late collector the latest state at once, but with no initial value
     * collectors wait for the first emission.
     */
    private val _isCrashAssistEnabled = MutableSharedFlow<Boolean>(1)
    override fun isCrashAssistEnabled(): Flow<Boolean> = _isCrashAssistEnabled

    private val _postCrashAssistEnabled = MutableSharedFlow<Boolean>(1)
    override fun getShouldEnableCrashAssist(): Flow<Boolean> = _postCrashAssistEnabled
    override fun setShouldEnableCrashAssist(enable: Boolean) {
        scope.launch {
            _postCrashAssistEnabled.emit(enable)
        }
    }
    /**
     * With no replay, a refresh reaches only collectors already subscribed when it is emitted.
     */
    private val _shouldRefreshCrashAssistEnabled = MutableSharedFlow<Unit>()
    override fun getShouldRefreshAssistEnabled(): Flow<Unit> = _shouldRefreshCrashAssistEnabled
    override fun refreshAssistEnabled() {
        scope.launch {
            _shouldRefreshCrashAssistEnabled.emit(Unit)
        }
    }

    override fun getShouldStartPNCFlow(): Flow<Boolean> = shouldStartPNCFlow
    /**
     * Emits once both sources have emitted, and is true only when the config enables phone number
     * collection and the profile has no mobile; a null phoneNumberCollection counts as disabled.
     * It must stay above the init block that collects it, because initializers run in textual
     * order.
     */
    private val shouldStartPNCFlow = combine(
        crashAssistConfigProvider.config.map {
            it.phoneNumberCollection?.enabled == true
        },
        profileManager.hasMobile
    ) { shouldEnable, hasMobile ->
        shouldEnable && !hasMobile
    }

    init {
        // While the PNC flow is pending crash assist stays off; otherwise the stored user choice applies (default on).
        scope.launch {
            // collectLatest drops an unfinished preference read when the PNC state changes again.
            shouldStartPNCFlow.collectLatest {
                if (it)
                    setShouldEnableCrashAssist(false)
                else {
                    // take(1) reads the current preferences once rather than following later
                    // edits.
                    crashAssistPreferences.data.take(1).collect { preferences ->
                        val crashAssistUserPref = preferences[Constants.CRASH_ASSIST_TOGGLE_USER_PREF]
                        setShouldEnableCrashAssist(crashAssistUserPref ?: true)
                    }
                }
            }
        }
    }

    init {
        // The app holds no crash-detection module that would apply these requests: a request to
        // enable or disable is applied as asked, and a refresh repeats the stored setting.
        scope.launch {
            _postCrashAssistEnabled.collect { setCrashAssistEnabled(it) }
        }
        scope.launch {
            _shouldRefreshCrashAssistEnabled.collect { _isCrashAssistEnabled.emit(isCrashAssistSettingToggleOn()) }
        }
    }

    /**
     * The toggle is stored before the state is emitted, so collectors only see a value that is
     * already saved.
     */
    override fun setCrashAssistEnabled(enable: Boolean) {
        setCrashAssistSettingToggle(enable)
        scope.launch {
            _isCrashAssistEnabled.emit(enable)
        }
    }
}
