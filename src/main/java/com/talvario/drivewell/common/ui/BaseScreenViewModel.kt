/*
 * Provides a base ViewModel for screens that keeps one UI state flow and derives loading and error
 * flows from it. Callers push states through the loading, error and success methods, each of which
 * replaces the single uiState value. loading and errorMessage each keep only the latest state of
 * their own kind. At construction it decodes optional dialog metadata from the saved state. It
 * also forwards screen and popup analytics and toolbar actions to optional collaborators, and
 * skips them when these are absent.
 */
package com.talvario.drivewell.common.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.data.model.BasicUIState
import com.talvario.drivewell.common.data.model.DialogAppearedOnScreenMetaData
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.model.ComposeUIToolbarActions
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

open class BaseScreenViewModel(
    savedStateHandle: SavedStateHandle? = null,
    var analyticsScreen: AppAnalyticsScreen? = null,
    val analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper? = null,
    private val uiToolbarUpdater: ComposeUIToolbarUpdater? = null
) : BaseViewModel() {

    /**
     * Starts as Init, so loading reads false and errorMessage reads null until the first matching
     * state is posted.
     */
    val uiState = MutableStateFlow<BasicUIState>(BasicUIState.Init)

    // Metadata passed in through the saved state as a JSON string, if any
    val screenMetaData = savedStateHandle?.get<String?>("dialog_appeared_on_screen_meta_data")?.let {
        // Runs once at construction. A missing handle or key, an empty string, or a decoding
        // failure all give null, and a failure also logs the raw string.
        try {
            if (it.isNotEmpty()) {
                val decodedJsonStr = it.replaceSingleQuotes()
                json.decodeFromString(
                    DialogAppearedOnScreenMetaData.serializer(),
                    decodedJsonStr
                )
            } else null
        } catch (e: Exception) {
            CLog.e("SerializationError", "Unable to decode json string: $it", e)
            null
        }
    }

    /**
     * Only Loading states pass the filter, so other states leave the last value in place: after
     * startLoading and then postSuccess, this still reads true until stopLoading.
     */
    val loading = uiState.filterIsInstance<BasicUIState.Loading>()
        .map {
            it.isLoading
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val errorMessage: StateFlow<String?> = uiState.filterIsInstance<BasicUIState.Error>()
        .map {
            it.message
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun startLoading() {
        launchWithErrorHandling {
            uiState.value = BasicUIState.Loading(true)
        }
    }

    fun stopLoading() {
        launchWithErrorHandling {
            uiState.value = BasicUIState.Loading(false)
        }
    }

    fun postError(message: String) {
        launchWithErrorHandling {
            uiState.value = BasicUIState.Error(message)
        }
    }

    /**
     * Clears errorMessage by posting an Error with a null message, since posting any other state
     * leaves the previous message in place.
     */
    fun resetError() {
        launchWithErrorHandling {
            uiState.value = BasicUIState.Error(null)
        }
    }

    fun <T> postSuccess(data: T) {
        launchWithErrorHandling {
            uiState.value = BasicUIState.Success(data)
        }
    }

    fun logPopupAppear(appearOn: AppAnalyticsScreen) {
        // Logs nothing unless both analyticsScreen and the helper are set, and analyticsScreen is
        // a var, so it can be assigned after construction.
        analyticsScreen?.let{analyticsLoggerComposeHelper?. logPopupEvent(appearOn, it, true)}
    }

    fun logPopupDisappear(appearOn: AppAnalyticsScreen) {
        analyticsScreen?.let{analyticsLoggerComposeHelper?. logPopupEvent(appearOn, it, false)}
    }

    fun logScreenAppear() {
        analyticsScreen?.let{analyticsLoggerComposeHelper?.logScreenEvent(it, true)}
    }

    fun logScreenDisappear() {
        analyticsScreen?.let{analyticsLoggerComposeHelper?.logScreenEvent(it, false)}
    }

    /**
     * Does nothing when no toolbar updater was supplied.
     */
    suspend fun updateUIToolbarAction(actions: ComposeUIToolbarActions) {
        uiToolbarUpdater?.updateActions(actions)
    }

}
