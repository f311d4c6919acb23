/*
 * Backs a crash-assist card, turning the enabled flag from CrashAssistSettingsService into texts,
 * an icon and a tap target. The flag is held once in isCrashAssistCardEnabled, and the four public
 * StateFlows all map from it, so they switch together when it changes. navigate() reads the same
 * flag to pick a route and logs an analytics event before each navigation.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.route.SettingsFragmentRoute
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistCardNavigator
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoFragmentRoute
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CrashAssistCardViewModel(
    savedStateHandle: SavedStateHandle,
    crashAssistSettingsService: CrashAssistSettingsService,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    @CrashAssistCardNavigator private val navigator: Navigator,
    marketingMaterialsManager: MarketingMaterialsManager,
) : BaseScreenViewModel(
    savedStateHandle = savedStateHandle,
    analyticsScreen = AppAnalyticsScreenDw.CRASH_ASSIST_CARD,
    analyticsLoggerComposeHelper = analyticsLoggerComposeHelper,
) {

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this refresh is
     * requested before the flows below start collecting.
     */
    init {
        crashAssistSettingsService.refreshAssistEnabled()
    }

    // Stays null until the settings service reports the first value.
    private val isCrashAssistCardEnabled: StateFlow<Boolean?> = crashAssistSettingsService.isCrashAssistEnabled()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Nothing passes filterNotNull until the flag is known, so titleText stays "" until then. For
     * example, a first value of true swaps "" for the text resolved from the
     * "CrashAssist.cardTitle.on" key and R.string.CrashAssist__on.
     */
    val titleText = isCrashAssistCardEnabled.filterNotNull()
        .map { isEnabled ->
            when (isEnabled) {
                true -> marketingMaterialsManager.resolveText("CrashAssist.cardTitle.on", R.string.CrashAssist__on)
                false -> marketingMaterialsManager.resolveText("CrashAssist.cardTitle.off", R.string.CrashAssist__off)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Starts as null rather than a drawable, so the UI shows no icon until the flag is known.
     */
    val titleIconResId = isCrashAssistCardEnabled.filterNotNull()
        .map { isEnabled ->
            when (isEnabled) {
                true -> R.drawable.img_crash_assist_active
                false -> R.drawable.img_crash_assist_inactive
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * When enabled the button leads to the info screen and when disabled to settings, matching the
     * branches in navigate().
     */
    val navigationButtonText = isCrashAssistCardEnabled.filterNotNull()
        .map { isEnabled ->
            when (isEnabled) {
                true -> marketingMaterialsManager.resolveText("CrashAssist.learnMoreText", R.string.CrashAssist__learn_more)
                false -> marketingMaterialsManager.resolveText("CrashAssist.settings", R.string.CrashAssist__settings)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val statusLabelText = isCrashAssistCardEnabled.filterNotNull()
        .map { isEnabled ->
            when (isEnabled) {
                true -> marketingMaterialsManager.resolveText("CrashAssist.statusLabel.on", R.string.CrashAssist__statusLabel_on)
                false -> marketingMaterialsManager.resolveText("CrashAssist.statusLabel.off", R.string.CrashAssist__statusLabel_off)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    fun navigate() {
        // A tap before the flag is known does nothing, with no event logged and no navigation.
        when (isCrashAssistCardEnabled.value ?: return) {
            true -> navigateToCrashAssistInfoScreen()

            false -> navigateToSettings()
        }
    }

    fun navigateToCrashAssistInfoScreen() {
        // The constructor parameter isn't a property, so this refers to the base class member, and
        // the safe call skips logging when it is null.
        analyticsLoggerComposeHelper?.logEvent(
            screenName = AppAnalyticsScreenDw.CRASH_ASSIST_CARD,
            label = AppAnalyticsScreenDw.LEARN_MORE,
        )
        // Navigation runs after logging, so the event is recorded even if the screen changes at
        // once.
        navigator.navigateTo(route = CrashAssistInfoFragmentRoute())
    }

    /**
     * Mirrors navigateToCrashAssistInfoScreen, using the OPEN_SETTINGS label and the settings
     * route.
     */
    fun navigateToSettings() {
        analyticsLoggerComposeHelper?.logEvent(
            screenName = AppAnalyticsScreenDw.CRASH_ASSIST_CARD,
            label = AppAnalyticsScreenDw.OPEN_SETTINGS,
        )
        navigator.navigateTo(route = SettingsFragmentRoute())
    }
}
