/*
 * Drives the screen where a user enters an SMS PIN to confirm a phone number. The number comes
 * from saved state and feeds both the body text and the two server calls, with non-digits stripped
 * before sending. An SMS listener started at creation fills in the code when a PIN is found, and
 * typed input goes into the same code state. Field and button enablement come from the shared
 * loading flag and the configured code length. Resend and verify each wrap a result flow in
 * loading and error handling, and a successful verify opens the success dialog.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.asApiV3ErrorDomain
import com.talvario.drivewell.common.util.getTextToDisplayByV3
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.di.qualifier.CAServerErrorCodeMapperQ
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogRoute
import com.talvario.drivewell.features.sms.data.service.DWSmsRetriever
import com.talvario.drivewell.features.sms.data.service.SMSPinRetriever
import com.talvario.drivewell.features.sms.di.qualifier.PNCVerificationSMSPinRetrieverQ
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.stripNonDigits
import com.talvario.sdk.CLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PNCVerificationViewModel(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val pncVerificationUseCase: PNCVerificationUseCase,
    private val requestPNCVerificationUseCase: RequestPNCVerificationUseCase,
    @CAServerErrorCodeMapperQ private val serverErrorCodeMapper: ServerErrorCodeMapper,
    private val smsRetriever: DWSmsRetriever,
    @PNCVerificationSMSPinRetrieverQ private val smsPinRetriever: SMSPinRetriever,
    crashAssistConfigProvider: ConfigProvider<CrashAssistConfig>,
    marketingMaterialsManager: MarketingMaterialsManager,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
) : BaseScreenViewModel(
    savedStateHandle,
    AppAnalyticsScreenDw.MOBILE_VERIFICATION,
    analyticsLoggerComposeHelper,
) {
    /**
     * Uses stateIn with Eagerly so that .value holds the current number synchronously in the
     * resend and verify calls. It stays empty if the argument was never set.
     */
    private val mobileNumber = savedStateHandle.getStateFlow("PNC_MOBILE_ARG_KEY", "")
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    val bodyText = mobileNumber.map {
        // The resolved text is a format template, and the raw mobile number fills its placeholder.
        String.format(
            marketingMaterialsManager.resolveText(
                "PhoneNumberCollection.enterCode.body.android",
                R.string.pnc_verify_pin_body,
            ),
            it,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _inputCode = MutableStateFlow("")
    val inputCode: StateFlow<String> = _inputCode

    /**
     * This is null when the config lacks a phone number collection section or a maxCodeLength, and
     * Int.MAX_VALUE until the config first emits. In either case no code length can match, so
     * submit stays disabled.
     */
    val inputCodeMaxLength = crashAssistConfigProvider.config
        .map { it.phoneNumberCollection?.maxCodeLength }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Int.MAX_VALUE)

    val inputPlaceholder = marketingMaterialsManager.resolveText(
        "PhoneNumberCollection.enterCode.placeholderText",
        R.string.pnc_enter_pin_placeholder,
    )

    val footNoteText = marketingMaterialsManager.resolveText(
        "PhoneNumberCollection.enterCode.footnote.android",
        R.string.pnc_enter_pin_footnote,
    )

    val buttonText = marketingMaterialsManager.resolveText(
        "PhoneNumberCollection.enterCode.buttonText",
        R.string.pnc_enter_pin_button_text,
    )

    val enableEditPin = loading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * Private, because its only use is the guard in resendVerificationPin.
     */
    private val enableResendPin = loading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)
    /**
     * True only when idle and the code has exactly the configured length. With a maximum of 6,
     * "12345" gives false and "123456" gives true.
     */
    val enableNumberSubmit = combine(loading, inputCode, inputCodeMaxLength) { loading, inputCode, maxLength ->
        !loading && inputCode.length == maxLength
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // The SMS listener is set up before retrieval is started.
        observeOnSMS()
        smsRetriever.startRetrievingSms()
    }

    private fun observeOnSMS() {
        launchWithErrorHandling {
            // Null messages and messages without a PIN are skipped. The first PIN found replaces
            // whatever the user typed and stops retrieval, and a successful resend starts it
            // again.
            for (sms in smsRetriever.smsMessage) {
                sms?.let {
                    smsPinRetriever.retrievePinFromSms(it)?.let { pin ->
                        setInputCode(pin)
                        smsRetriever.stopRetrievingSms()
                    }
                }
            }
        }
    }

    private fun setInputCode(code: String) {
        _inputCode.value = code
    }

    fun onInputChanged(input: String) {
        setInputCode(input)
    }

    fun resendVerificationPin() {
        // Rejects a resend while a request is in flight, since this flag is false during loading.
        if (!enableResendPin.value) {
            CLog.w(tag, "Please wait before trying resend!")
            return
        }
        startLoading()
        resetError()

        launchWithErrorHandling {
            // The catch turns a thrown exception into an error result, so the same when branch
            // handles it and loading is still cleared.
            requestPNCVerificationUseCase.invoke(mobileNumber.value.stripNonDigits())
                .catch { emit(it.asApiV3ErrorDomain()) }
                .collect { response ->
                    when (response) {
                        is CommonResult.Success -> {
                            // Retrieval is restarted here because it was stopped after the
                            // previous PIN was read.
                            smsRetriever.startRetrievingSms()
                            postSuccess(Unit)
                        }

                        is CommonResult.Error -> postError(
                            serverErrorCodeMapper.getTextToDisplayByV3(response),
                        )
                    }
                    stopLoading()
                }
        }
    }

    /**
     * This has no loading guard of its own; callers rely on enableNumberSubmit. It sends the
     * digits-only number together with the code exactly as entered.
     */
    fun verifyMobileNumber() {
        startLoading()
        resetError()
        launchWithErrorHandling {

            pncVerificationUseCase.invoke(
                mobileNumber.value.stripNonDigits(),
                inputCode.value,
            ).catch {
                emit(it.asApiV3ErrorDomain())
            }.collect { response ->
                when (response) {
                    is CommonResult.Success -> {
                        postSuccess(Unit)
                        // Success is posted before navigating to the success dialog.
                        navigator.navigateTo(PNCVerificationSuccessDialogRoute())
                    }

                    is CommonResult.Error -> {
                        postError(serverErrorCodeMapper.getTextToDisplayByV3(response))
                    }
                }
                stopLoading()
            }
        }
    }
}
