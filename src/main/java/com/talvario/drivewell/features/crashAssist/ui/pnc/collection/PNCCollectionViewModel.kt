package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.GeoPhoneService
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.Navigator
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.asApiV3ErrorDomain
import com.talvario.drivewell.common.util.getTextToDisplayByV3
import com.talvario.drivewell.common.util.resolveText
import com.talvario.drivewell.common.util.withCountryCode
import com.talvario.drivewell.common.util.withoutCountryCode
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.di.qualifier.CAServerErrorCodeMapperQ
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.stripNonDigits
import com.talvario.sdk.CLog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

@HiltViewModel
class PNCCollectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator,
    private val requestPNCVerificationUseCase: RequestPNCVerificationUseCase,
    @CAServerErrorCodeMapperQ
    private val serverErrorCodeMapper: ServerErrorCodeMapper,
    crashAssistConfigProvider: ConfigProvider<CrashAssistConfig>,
    geoPhoneService: GeoPhoneService,
    profileManager: ProfileManager,
    marketingMaterialsManager: MarketingMaterialsManager,
    analyticsLoggerComposeHelper: AnalyticsLoggerComposeHelper,
    uiToolbarUpdater: ComposeUIToolbarUpdater,
) : BaseScreenViewModel(
    savedStateHandle = savedStateHandle,
    analyticsScreen = AppAnalyticsScreenDw.MOBILE_COLLECTION,
    analyticsLoggerComposeHelper = analyticsLoggerComposeHelper,
    uiToolbarUpdater = uiToolbarUpdater,
) {

    /**
     * Sharing starts eagerly at construction and the value stays null until a default country
     * arrives, so every downstream flow must accept a null country.
     */
    val country = geoPhoneService.defaultCountry
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A null value means nothing has been typed, so the profile number is used. Any typed value
     * replaces the profile number only when it can be formatted.
     */
    private val _inputPhoneNumber = MutableStateFlow<String?>(null)

    // Reactive to changes in profile manager mobile number.
    private val phoneNumberFlow = combine(
        _inputPhoneNumber,
        profileManager.getMobileNumber(),
        country
    ) { inputPhoneNumber, profileMobileNumber, country ->
        if (inputPhoneNumber != null) {
            // Fall back to the profile number when the input cannot be formatted.
            inputPhoneNumber.withCountryCode(country)
                ?.let { formattedPhone -> return@combine formattedPhone }
        }

        // This is reached when nothing was typed or the typed text could not be formatted with a
        // country code.
        profileMobileNumber
    }

    /**
     * Indicates the initial phone number retrieved from the users account profile. This value
     * keeps the first value, which will be the existing profile mobileNumber or null, so as to
     * ignore later changes to mobileNumber and the numbers typed.
     */
    private val initialPhoneNumber = phoneNumberFlow
        .take(1)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This is the text shown in the input field. It is the combined number with the country code
     * removed, so typed text and profile numbers display the same way.
     */
    val inputPhoneNumber = combine(phoneNumberFlow, country) { phoneNumber, country ->
        // Base on country to determine if we should strip the prefix.
        phoneNumber?.withoutCountryCode(country)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * This is the number that gets sent and compared. For example, "555-123-4567" becomes
     * "5551234567" before the country code is prepended, so its length is the digit count plus the
     * code length.
     */
    private val formattedPhoneNumber = combine(
        country,
        inputPhoneNumber
    ) { country, phoneNumber ->
        // Before passing a phone number to the API call, it needs just the numbers
        // 1. strip non digits
        // 2. prepend country code as we might have stripped prefix earlier above
        phoneNumber?.stripNonDigits()?.withCountryCode(country)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Null lengths from the config are skipped, so the last non-null value (or Integer.MAX_VALUE
     * before any) stays in effect.
     */
    val inputPhoneNumberMaxLength = crashAssistConfigProvider.config
        .map { config -> config.phoneNumberCollection?.maxPhoneNumberLength }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, Integer.MAX_VALUE)

    /**
     * Indicate whether user has phone number or not. If there is phone number, then the screen
     * shows Edit, otherwise show Add screen.
     */
    private val isEditFlow = initialPhoneNumber
        .map { !it.isNullOrBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * These texts are resolved once at construction and always use the add keys, even when
     * editing.
     */
    val headerText: String = marketingMaterialsManager.resolveText(
        key = "PhoneNumberCollection.add.body",
        integer = R.string.phone_collection_add_header,
    )

    val bodyText: String = marketingMaterialsManager.resolveText(
        key = "PhoneNumberCollection.add.footnote",
        integer = R.string.phone_collection_add_footer,
    )

    val inputPlaceholder: String = marketingMaterialsManager.resolveText(
        key = "PhoneNumberCollection.add.placeholderText",
        integer = R.string.phone_collection_add_placeholder
    )

    fun onInputNumberChange(number: String) {
        launchWithErrorHandling {
            _inputPhoneNumber.emit(number)
        }
    }

    /**
     * Submit button label, depending on whether the user edits or adds a number.
     */
    val buttonText = isEditFlow.map {
        // The key depends on whether a profile number existed at start.
        marketingMaterialsManager.resolveText(
            key = if (it) {
                "PhoneNumberCollection.edit.buttonText"
            } else {
                "PhoneNumberCollection.add.buttonText"
            }
        )
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Enable/disable the edit button. Disable while in loading state.
     */
    val enableEditNumber = loading.map { !it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Submit needs a number that differs from the starting profile number and has exactly
     * maxLength plus country-code digits, since the range holds one value. For example, a max
     * length of 10 and a country code of 1 require an 11-character formatted number.
     */
    private val inputPhoneNumberValidation = combine(
        initialPhoneNumber,
        formattedPhoneNumber,
        inputPhoneNumberMaxLength,
        country.map { it?.countryCode?.toString()?.length ?: 0 },
    ) { initial, current, maxLength, countryCodeLength ->
        val range = (maxLength + countryCodeLength)..(maxLength + countryCodeLength)
        (initial != current) && (current?.length in range)
    }

    /**
     * Submit stays disabled while a request is in flight, even if the number is valid.
     */
    val enableNumberSubmit = combine(
        loading,
        inputPhoneNumberValidation
    ) { loading, phoneNumberValidation -> !loading && phoneNumberValidation }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private fun startNumberVerification(phoneNumber: String) {
        navigator.navigateTo(PNCVerificationFragmentRoute(phoneNumber))
    }

    fun addMobileNumber() {
        // Loading starts before the coroutine launches so submit and edit are disabled at once,
        // preventing double submission.
        startLoading()
        resetError()

        launchWithErrorHandling {
            // The value is read once so that the number requested here is the same one passed to
            // the verification screen.
            val phoneNumber = formattedPhoneNumber.value
            if (phoneNumber != null) {
                // Thrown failures are turned into error results so the same branch posts them and
                // loading is stopped.
                requestPNCVerificationUseCase(phoneNumber)
                    .catch { emit(asApiV3ErrorDomain(it)) }
                    .collect { result ->
                        when (result) {
                            is CommonResult.Success -> {
                                // Only success here since error translation is handled below.
                                postSuccess(Unit)
                                startNumberVerification(phoneNumber)
                            }

                            // Handle ApiV3 errors.
                            is CommonResult.Error -> postError(
                                serverErrorCodeMapper.getTextToDisplayByV3(result)
                            )
                        }
                        stopLoading()
                    }

            } else {
                // No phone number to verify. Print error log.
                CLog.e(TAG, "addMobileNumber: Formatted phone number is null")
            }
        }
    }

    companion object {
        private const val TAG = "PNCCollectionViewModel"
    }
}
