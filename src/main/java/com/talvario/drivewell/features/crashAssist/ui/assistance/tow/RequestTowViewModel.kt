/*
 * Exposes the tow-request screen's data: an online request link and a phone number taken from the
 * crash-assist config, three labels resolved through the marketing materials manager from a key
 * and a string resource, and analytics events for each request option. The two config values are
 * kept as state flows in the view model scope. The log methods are separate calls the screen makes
 * when the user picks an option.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for Request Tow.
 */
@HiltViewModel
class RequestTowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    configProvider: ConfigProvider<CrashAssistConfig>,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    marketingMaterialsManager: MarketingMaterialsManager,
) : BaseScreenViewModel(
    savedStateHandle,
    AppAnalyticsScreenDw.CRASH_ASSIST_REQUEST_TOW,
    analyticsLoggerComposeHelper
) {
    /**
     * Maps each config emission to requestTow.byOnline, which is null when requestTow is absent.
     * distinctUntilChanged drops repeats caused by changes to other config fields. Eagerly starts
     * collecting when the view model is created, and the value stays null until the first config
     * arrives.
     */
    val towOnlineUrl = configProvider.getConfig()
        .map { it.requestTow?.byOnline }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )
    /**
     * Same pipeline for the phone number, with its own collection of getConfig().
     */
    val towPhoneNumber = configProvider.getConfig()
        .map { it.requestTow?.byPhone }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Each label pairs a marketing key with a string resource id.
     */
    val titleText = marketingMaterialsManager.resolveText(
        "CrashAssist.requestTow.title",
        R.string.request_tow_screen_title
    )
    val onlineButtonText = marketingMaterialsManager.resolveText(
        "CrashAssist.requestTow.online.buttonText",
        R.string.request_tow_online_btn_text
    )
    val phoneButtonText = marketingMaterialsManager.resolveText(
        "CrashAssist.requestTow.phone.buttonText",
        R.string.request_tow_phone_btn_text
    )

    /**
     * Records the online option under the tow screen.
     */
    fun logTowByOnline() {
        // The ?. call means nothing is logged when the inherited helper is null.
        analyticsLoggerComposeHelper?.logEvent(
            AppAnalyticsScreenDw.CRASH_ASSIST_REQUEST_TOW,
            AppAnalyticsScreenDw.ONLINE_REQUEST
        )
    }

    /**
     * Records the phone option under the tow screen.
     */
    fun logTowByPhone() {
        analyticsLoggerComposeHelper?.logEvent(
            AppAnalyticsScreenDw.CRASH_ASSIST_REQUEST_TOW,
            AppAnalyticsScreenDw.PHONE_REQUEST
        )
    }
}
