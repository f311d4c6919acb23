/*
 * Serves crash-assist settings state to the settings screen as boolean flows, built from the crash
 * config, the settings service and a preferences DataStore. Construction asks the service to
 * refresh, and toggling stores the user's choice and passes it to the service.
 */
package com.talvario.drivewell.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.ui.BaseViewModel
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences
import com.talvario.drivewell.features.crashAssist.util.Constants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingsViewModel(
    crashConfigProvider: ConfigProvider<CrashAssistConfig>,
    private val crashAssistSettingsService: CrashAssistSettingsService,
    @CrashAssistPreferences private val crashAssistPreferences: DataStore<Preferences>
) : BaseViewModel() {
    /**
     * A null or missing enabled flag counts as false.
     */
    val showNewCrashFlow: Flow<Boolean> = crashConfigProvider.getConfig()
        .map { it.enabled == true }

    /**
     * False when optOutConfig is absent or its enabled flag is null.
     */
    val showOptOutUI: Flow<Boolean> = crashConfigProvider.getConfig()
        .map { it.optOutConfig?.enabled == true }

    val isCrashAssistSettingsEnabled: Flow<Boolean> =
        crashAssistSettingsService.isCrashAssistEnabled()

    // Shows the feedback screen while the survey is enabled and has not reached its display limit
    val shouldShowFeedbackScreen: Flow<Boolean> = combine(
        crashConfigProvider.getConfig()
            .map { it.optOutConfig?.surveyConfig }
            .filter { it?.enabled == true }
            .filterNotNull(),
        crashAssistPreferences.data.map { it[Constants.FEEDBACK_SHOWN_COUNT] ?: 0 }
    ) { config, showCount ->
        val maxTimes = config.maxTimesToShow
        // Emits nothing until a survey config with enabled true arrives, and a missing count reads
        // as 0. With maxTimesToShow 3, a count of 2 gives true and 3 gives false. A null limit
        // always gives true.
        maxTimes == null || showCount < maxTimes
    }

    val showPNCDialog: Flow<Boolean> = crashAssistSettingsService.shouldStartPNCFlow

    init {
        // Runs once, when the view model is created.
        crashAssistSettingsService.refreshAssistEnabled()
    }

    fun toggleCrashAssistEnabled(enable: Boolean) {
        viewModelScope.launch {
            crashAssistPreferences.edit { preference ->
                preference[Constants.CRASH_ASSIST_TOGGLE_USER_PREF] = enable
            }
        }
        // Called right away, without waiting for the launched preference write to finish.
        crashAssistSettingsService.setShouldEnableCrashAssist(enable)
    }
}
