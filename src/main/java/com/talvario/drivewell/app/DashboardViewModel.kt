/*
 * Exposes dashboard flags as flows: whether to show the PNC dialog, and whether the crash-assist
 * config enables the add-contact and emergency-contact flows. The dialog flag combines the
 * settings service's flow, a stored DataStore preference and an in-memory override.
 * setPNCDialogShownOnDash sets both the override and the stored preference to false.
 */
package com.talvario.drivewell.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.ui.BaseViewModel
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.util.RX
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class DashboardViewModel(
    crashAssistConfigProvider: ConfigProvider<CrashAssistConfig>,
    crashAssistSettingsService: CrashAssistSettingsService,
    @CrashAssistPreferences private val preferences: DataStore<Preferences>
) : BaseViewModel() {

    /**
     * Null until the dialog is dismissed in this instance; it is set to false before the DataStore
     * write completes, so the dialog hides without waiting for that write.
     */
    private val showPNCDialogLocalPref = MutableStateFlow(null as Boolean?)

    // The stored preference wins; without it the dialog shows unless dismissed locally.
    val showPNCDialog: Flow<Boolean> = combine(
        crashAssistSettingsService.shouldStartPNCFlow,
        preferences.data.map {
            // For example, with the service flow true, the key absent and the local flag null, the
            // result is true.
            it[Constants.SHOULD_SHOW_PNC_DIALOG_ON_DASH]
        },
        showPNCDialogLocalPref,
        { shouldStartPNCFlow, showPNCDialogPref, showPNCDialogLocal ->
            shouldStartPNCFlow && (showPNCDialogPref ?: (showPNCDialogLocal != false))
        })
    val startAddDWCAContactFlow: Flow<Boolean> = crashAssistConfigProvider.config.map {
        // Comparing with true makes a null enabled or a missing emergencyContactFlow yield false.
        it.enabled == true && it.emergencyContactFlow?.addCrashAssistContact == true
    }
    val startEmergencyContactFlow: Flow<Boolean> = crashAssistConfigProvider.config.map {
        it.enabled == true && it.emergencyContactFlow?.enabled == true
    }

    fun runLaunchItems(runner: RX.Runner) {
        launchWithErrorHandling {
            runner.run()
        }
    }

    fun setPNCDialogShownOnDash() {
        showPNCDialogLocalPref.value = false
        launchWithErrorHandling {
            preferences.edit { it[Constants.SHOULD_SHOW_PNC_DIALOG_ON_DASH] = false }
        }
    }
}
