/*
 * Drives the crash-assist feedback screen. It turns the configured feedback content into a
 * checklist of resolved option texts, tracks which indices the user ticks and any free text for
 * the OTHER option, and exposes these as eagerly started StateFlows for the UI. Construction
 * starts a fetch of the user's stored feedback, whose completion gates the submit button, and
 * increments a shown counter in DataStore. Submitting either updates the existing feedback record
 * or creates one, then navigates to the dialog route without waiting for the request.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.lastIndexIs
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistFeedbackContent
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistFeedbackItem
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences
import com.talvario.drivewell.features.crashAssist.domain.CreateUserCAFeedbackUseCase
import com.talvario.drivewell.features.crashAssist.domain.GetUserCAFeedbackUseCase
import com.talvario.drivewell.features.crashAssist.domain.UpdateUserCAFeedbackUseCase
import com.talvario.drivewell.features.crashAssist.ui.feedback.dialog.CrashAssistFeedbackDialogRoute
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.features.crashAssist.util.getFeedbackContent
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CrashAssistFeedbackViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    configProvider: ConfigProvider<CrashAssistConfig>,
    marketingMaterialsManager: MarketingMaterialsManager,
    @CrashAssistPreferences crashAssistPreferences: DataStore<Preferences>,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    private val profileManager: ProfileManager,
    private val dispatcherProvider: DispatcherProvider,
    private val getUserCAFeedbackUseCase: GetUserCAFeedbackUseCase,
    private val createUserCAFeedbackUseCase: CreateUserCAFeedbackUseCase,
    private val updateUserCAFeedbackUseCase: UpdateUserCAFeedbackUseCase,
) : BaseScreenViewModel(savedStateHandle, AppAnalyticsScreenDw.CRASH_ASSIST_FEEDBACK, analyticsLoggerComposeHelper) {

    /**
     * Indices into the item list that are currently ticked. The list is immutable and replaced on
     * every change so the StateFlow emits, and it feeds both items and enableSubmitButton.
     */
    private val checkedIndices: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())

    /**
     * Free text typed for the OTHER option. It is null until the first edit, which
     * enableSubmitButton treats the same as blank.
     */
    private val otherSpecificationText = MutableStateFlow<String?>(null)

    /**
     * False while a fetch of the user's stored feedback is running. It is set true after the fetch
     * finishes or fails, so a failed fetch does not leave submit disabled.
     */
    private val _isGetRequestComplete = MutableStateFlow(false)

    private val isGetRequestComplete: StateFlow<Boolean> = _isGetRequestComplete

    /**
     * Null until the config flow emits; Eagerly sharing starts collection at construction, so
     * dependent flows see the content as soon as it arrives.
     */
    private val feedbackContent: StateFlow<CrashAssistFeedbackContent?> =
        configProvider.getConfig().map { config ->
            config.getFeedbackContent(marketingMaterialsManager)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val feedbackContentItems: StateFlow<List<CrashAssistFeedbackItem>> =
        feedbackContent.map {
            // Null content or null itemKeys map to null, which filterNotNull drops, so the list
            // keeps its last value (initially empty) instead of clearing. Text prefers the
            // resolved html and falls back to resolveText, checked is read once from the current
            // checked indices, and the item where lastIndexIs holds is typed OTHER.
            it?.let { content ->
                content.itemKeys?.mapIndexed { index, itemKey ->
                    CrashAssistFeedbackItem(
                        text = marketingMaterialsManager.resolve(itemKey)?.html
                            ?: resolveText(marketingMaterialsManager, itemKey),
                        checked = checkedIndices.firstOrNull()?.contains(index) ?: false,
                        type = if (content.itemKeys.lastIndexIs(index)) CrashAssistFeedbackItem.Type.OTHER else null,
                    )
                }
            }
        }.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Re-applies the checked state whenever either source changes, copying only items whose flag
     * differs. Example: items 0..3 all unchecked and checkedIndices [1, 3] gives copies for 1 and
     * 3, while 0 and 2 pass through as the same instances.
     */
    val items: StateFlow<List<CrashAssistFeedbackItem>> = combine(
        feedbackContentItems,
        checkedIndices,
    ) { items: List<CrashAssistFeedbackItem>, checkedIndices: List<Int> ->
        items.mapIndexed { index, item ->
            if (item.checked != checkedIndices.contains(index)) {
                item.copy(checked = checkedIndices.contains(index))
            } else {
                item
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val showOtherSpecificationInput = items.map {
        // True only while the first OTHER-typed item is checked; with no OTHER item it stays
        // false.
        it.firstOrNull { item -> item.type == CrashAssistFeedbackItem.Type.OTHER }?.checked
            ?: false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val submitButtonText: StateFlow<String> = feedbackContent.filterNotNull().map {
        resolveText(marketingMaterialsManager, it.submitButtonTitleKey)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Starts with the bundled local string so a heading shows before the config arrives, whereas
     * submitButtonText starts empty.
     */
    val heading: StateFlow<String> = feedbackContent.filterNotNull().map {
        resolveText(marketingMaterialsManager, it.titleKey)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, 
        marketingMaterialsManager.resolveLocalText(R.string.cm_drivewell_feedback_title))

    val subHeading: StateFlow<String> = feedbackContent.filterNotNull().map {
        resolveText(marketingMaterialsManager, it.bodyKey)
    }.stateIn(viewModelScope, SharingStarted.Eagerly,
        marketingMaterialsManager.resolveLocalText(R.string.cm_drivewell_feedback_subTitle))

    val placeholder: StateFlow<String> = feedbackContent.filterNotNull().map {
        resolveText(marketingMaterialsManager, it.placeholderKey)
    }.stateIn(viewModelScope, SharingStarted.Eagerly,
        marketingMaterialsManager.resolveLocalText(R.string.cm_drivewell_feedback_otherSpecifyPlaceholder))

    /**
     * Example: checkedIndices [3] with index 3 as the OTHER item and text "  " gives false because
     * the text is blank. Typing "late" makes it true once the fetch has completed. With only
     * non-OTHER items checked, the text is ignored.
     */
    val enableSubmitButton = combine(
        checkedIndices,
        showOtherSpecificationInput,
        otherSpecificationText,
        isGetRequestComplete,
    ) { checkedIndices, showSpecification, specification, isGetRequestComplete ->
        checkedIndices.isNotEmpty() && (!showSpecification || !specification.isNullOrBlank()) && isGetRequestComplete
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        getUserCAFeedback()

        launchWithErrorHandling {
            crashAssistPreferences.edit {
                // A missing key counts as 0, so the first screen open stores 1; edit applies the
                // read and the write as one transaction.
                it[Constants.FEEDBACK_SHOWN_COUNT] = (it[Constants.FEEDBACK_SHOWN_COUNT] ?: 0) + 1
            }
        }
    }

    private fun check(index: Int) {
        // List plus builds a new list and assigns it, which is what makes the StateFlow emit.
        checkedIndices.value += index
    }

    private fun getUserCAFeedback() {
        launchWithErrorHandling {
            // collectLatest cancels an unfinished fetch when a new profile arrives. A null profile
            // or shortUserId skips that emission and leaves the flag as it was.
            profileManager.getProfile().collectLatest { profile ->
                profile?.shortUserId?.let {
                    try {
                        // Reset before each fetch so submit is disabled while the newer profile's
                        // feedback loads.
                        _isGetRequestComplete.value = false
                        getUserCAFeedbackUseCase.invoke(it)
                        _isGetRequestComplete.value = true
                    } catch (e: Exception) {
                        CLog.e(tag, "Error getting feedback for userId: $it", e)
                        _isGetRequestComplete.value = true
                    }
                }
            }
        }
    }

    private fun unCheck(index: Int) {
        // List minus removes the first occurrence of index, if any, and assigns a new list.
        checkedIndices.value -= index
    }

    /**
     * Entry point for a checkbox toggle; index is the item's position in items.
     */
    fun onCheckedChange(checked: Boolean, index: Int) {
        if (checked) {
            check(index)
        } else {
            unCheck(index)
        }
    }

    fun onSubmitClicked(
        selectedFeedback: List<String>,
        customFeedback: String?,
    ) {
        // Runs in a standalone scope on the IO dispatcher instead of viewModelScope, so clearing
        // this ViewModel after navigation does not cancel the submit.
        CoroutineScope(dispatcherProvider.io).launch {
            try {
                getUserCAFeedbackUseCase.getUserCAFeedbackProfileId().collect { id ->
                    if (id != -1L) {
                        updateUserCAFeedbackUseCase.invoke(id, selectedFeedback, customFeedback)
                    } else {
                        // If no ID exists, create a new feedback
                        val userId =
                            profileManager.getProfile().firstOrNull()?.shortUserId ?: return@collect
                        createUserCAFeedbackUseCase.invoke(
                            userId,
                            selectedFeedback,
                            customFeedback,
                        )
                    }
                }
            } catch (e: Exception) {
                // Failures are only logged, since the navigation below does not wait for the
                // result.
                CLog.e(TAG, "Error submitting feedback: $e")
            }
        }
        // Called right after launching, so the dialog opens whether or not the submit succeeds.
        navigator.navigateTo(CrashAssistFeedbackDialogRoute())
    }

    fun onOtherOptionInputTextChanged(text: String) {
        // Only feeds enableSubmitButton here; the text reaches submit through the customFeedback
        // argument.
        otherSpecificationText.value = text
    }

    companion object {
        /**
         * Log tag used by onSubmitClicked.
         */
        private const val TAG = "CrashAssistFeedbackViewModel"
    }
}
