/*
 * Supplies the crash assist feedback dialog with its title, body text and confirm button label,
 * and closes the dialog on confirm. Each crash assist config emission is mapped to feedback
 * content held as state, and every label is resolved from that content through the marketing
 * materials manager. The base class registers the screen as the feedback popup for analytics.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.util.getFeedbackContent
import com.talvario.drivewell.types.AppAnalyticsScreenDw

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CrashAssistFeedbackDialogViewModel constructor(
    savedStateHandle: SavedStateHandle,
    // UTILS
    private val navigator: Navigator,
    marketingMaterialsManager: MarketingMaterialsManager,
    crashConfigProvider: ConfigProvider<CrashAssistConfig>,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
) : BaseScreenViewModel(savedStateHandle, AppAnalyticsScreenDw.FEEDBACK_POPUP, analyticsLoggerComposeHelper) {

    /**
     * Collection starts eagerly when the view model is created, before any UI subscribes; null
     * means no config has been mapped yet.
     */
    private val feedbackContent = crashConfigProvider.config
        .map { config ->
            config.getFeedbackContent(marketingMaterialsManager)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * filterNotNull skips the initial null, so the title stays an empty string until content
     * arrives; text and confirmButtonTitle follow the same pattern.
     */
    val title = feedbackContent.filterNotNull()
        .map { marketingMaterialsManager.resolveText(it.submitDialogTitleKey) }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = "")

    val text = feedbackContent.filterNotNull()
        .map { marketingMaterialsManager.resolveText(it.submitConfirmationKey) }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = "")

    val confirmButtonTitle = feedbackContent.filterNotNull()
        .map { marketingMaterialsManager.resolveText(it.submitDoneButtonTitleKey) }
        .stateIn(scope = viewModelScope, started = SharingStarted.Eagerly, initialValue = "")

    /**
     * Only leaves the navigation; nothing else happens on confirm.
     */
    fun onConfirmClick() {
        navigator.exitNavigation()
    }
}
