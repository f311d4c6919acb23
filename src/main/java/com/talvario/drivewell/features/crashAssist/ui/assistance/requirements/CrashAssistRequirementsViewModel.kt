/*
 * Provides the crash assist requirements screen with WebView marketing text and WebView load
 * state. The text flow follows the profile's tag user signal, picks one of two material keys, and
 * resolves it to text. It starts eagerly and holds null until the first value arrives. The three
 * WebView callbacks call the base class's startLoading or stopLoading and set the failure flag.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

@HiltViewModel
class CrashAssistRequirementsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    marketingMaterialsManager: MarketingMaterialsManager,
    profileManager: ProfileManager,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper
) : BaseScreenViewModel(savedStateHandle, AppAnalyticsScreenDw.CRASH_ASSIST_REQUIREMENTS, analyticsLoggerComposeHelper) {

    /**
     * True only after onWebViewLoadingError, until the next start or success callback clears it.
     */
    private val _loadingFailed = MutableStateFlow(false)
    val loadingFailed: StateFlow<Boolean> = _loadingFailed.asStateFlow()

    // Marketing text shown in the WebView; tag users get their own material.
    val webViewData: StateFlow<String?> = profileManager.isTagUser().map { value ->
        val mmKey = if (value == true) MM_KEY_TAG_USER else MM_KEY
        // A missing material or missing text gives null, which matches the initial value, so the
        // UI sees no change.
        val material = marketingMaterialsManager.resolve(mmKey)
        material?.text
    }.distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Clearing the flag here means a retry hides the error from an earlier failed load.
     */
    fun onWebViewLoadingStart() {
        startLoading()
        _loadingFailed.value = false
    }

    fun onWebViewLoadingSuccess() {
        stopLoading()
        _loadingFailed.value = false
    }

    /**
     * The url is only logged, and a null url logs as "null".
     */
    fun onWebViewLoadingError(url: String?) {
        CLog.e(TAG, "Failed to load url: $url")
        stopLoading()
        _loadingFailed.value = true
    }

    companion object {
        private const val TAG = "CrashAssistRequirementsViewModel"

        private const val MM_KEY = "CRASH_ASSIST_REQUIREMENTS_ANDROID"
        private const val MM_KEY_TAG_USER = "CRASH_ASSIST_REQUIREMENTS_ANDROID_TAGUSER"
    }
}
