/*
 * Manages the crash-assist emergency contact list. It saves contacts typed by the user or picked
 * from the device, removes contacts by number and loads the list. Each server result becomes a
 * toast event and, when the response carries contacts, a new contactList value. Phone numbers are
 * normalized with the default country, and each save waits for the first non-null country. A save
 * or removal sets forceRefreshList so the next getEmergencyContacts call passes true to the use
 * case. An empty list can open the initial collection screen, depending on a stored flag and the
 * entry point set through setEntryPoint.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared

import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.GeoPhoneService
import com.talvario.drivewell.common.data.service.ServerErrorCodeMapper
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever
import com.talvario.drivewell.common.devicecontacts.util.contactExists
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.ui.BaseScreenViewModel
import com.talvario.drivewell.common.util.asApiV1ErrorDomain
import com.talvario.drivewell.common.util.getTextToDisplayByV1
import com.talvario.drivewell.common.util.normalizePhoneNumber
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.di.qualifier.ECFServerErrorCodeMapperQ
import com.talvario.drivewell.features.crashAssist.domain.EmergencyContactsUseCase
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.features.crashAssist.util.getContactInfo
import com.talvario.drivewell.features.crashAssist.util.toCAContactDomain
import com.talvario.drivewell.widgets.input_phone_number.Country
import com.talvario.sdk.util.Sp
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

class ContactViewModel(
    private val emergencyContactsUseCase: EmergencyContactsUseCase,
    crashConfigProvider: ConfigProvider<CrashAssistConfig>,
    internal val deviceContactsRetriever: DeviceContactsRetriever,
    geoPhoneService: GeoPhoneService,
    @ECFServerErrorCodeMapperQ private val serverErrorCodeMapper: ServerErrorCodeMapper,
    @AppUserPreferences private val preferences: DataStore<Preferences>,
) : BaseScreenViewModel() {

    /**
     * Backing flow for mState, with no replay or buffer. A toast emitted while nothing collects
     * mState is dropped and is not shown later.
     */
    private val _state: MutableSharedFlow<ToastUiState> = MutableSharedFlow()
    private var fromDashboard = false
    /**
     * Collection starts eagerly at construction, but the value stays null until geoPhoneService
     * produces a country. Callers filter out null and take one value, so they wait for that first
     * country.
     */
    private val country: StateFlow<Country?> = geoPhoneService.defaultCountry
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            null
        )

    /**
     * Configs with no emergency contact section or no maximum are removed by filterNotNull, so the
     * value stays 0 or keeps the last valid maximum. At 0 the add button is hidden even when the
     * list is empty.
     */
    val maxContacts: StateFlow<Int> = crashConfigProvider.getConfig().map { config ->
        config.emergencyContactFlow?.maxContacts
    }.filterNotNull().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )

    private val _contactList: MutableStateFlow<List<Contact>> = MutableStateFlow(emptyList())
    val contactList: StateFlow<List<Contact>> = _contactList

    private val _showInitialContactCollectionScreen = MutableSharedFlow<Boolean>()
    val showInitialContactCollectionScreen: SharedFlow<Boolean> = _showInitialContactCollectionScreen

    private val _showEmergencyFlowInDash = MutableStateFlow<Boolean?>(null)
    val showEmergencyFlowInDash: Flow<Boolean> = _showEmergencyFlowInDash.filterNotNull()

    /**
     * Set to true after a successful save or removal and passed to getAllContacts on the next
     * load. A successful load resets it to false, so only the first load after a change requests a
     * refresh.
     */
    private val forceRefreshList: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun setEntryPoint(fromDashboard: Boolean) {
        this.fromDashboard = fromDashboard
    }

    /**
     * Shows the add button while there is room for another contact. For example, with a maximum of
     * 3, two contacts gives true and three gives false.
     */
    val showAddButtonInContactList: Flow<Boolean> = combine(
        maxContacts, contactList
    ) { max, contacts ->
        contacts.size < max
    }

    /**
     * flatMapLatest cancels the previous combine whenever the config changes. The prompt shows
     * only when the configured contact is not on the device and the stored preference is not
     * explicitly false. A missing key counts as allowed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val showAddContactFlowInDash =
        crashConfigProvider.getConfig().map { config -> config.getContactInfo() }
            .flatMapLatest { contactInfo ->
                combine(
                    flow = deviceContactsRetriever.contactExists(contactInfo),
                    flow2 = preferences.data
                ) { isEmergencyContactExists, prefs ->
                    !isEmergencyContactExists && (prefs[Constants.showAddContactFlow] != false)
                }
            }

    val mState: SharedFlow<ToastUiState>
        get() = _state

    fun saveEmergencyContact(firstName: String, lastName: String?, phoneNumber: String) {
        launchWithErrorHandling {
            // take(1) ends collect after the first non-null country. The contact is therefore
            // saved once, after a country becomes available.
            country.filterNotNull().take(1).collect { country ->
                val contact = Contact(
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber.normalizePhoneNumber(country)
                )
                saveEmergencyContact(contact)
            }
        }
    }

    /**
     * Loading starts here and stops after each emitted result. On success the refresh flag and the
     * "added" toast come before the list update.
     */
    private fun saveEmergencyContact(contact: Contact) {
        startLoading()
        launchWithErrorHandling {
            emergencyContactsUseCase.saveEmergencyContact(contact).collect { apiV1Result ->
                when (apiV1Result) {
                    is CommonResult.Success -> {
                        forceRefreshList.value = true
                        _state.emit(ToastUiState.ToastUiSuccessState.CONTACT_ADDED)
                        // The list is replaced only when the response carries contacts. Otherwise
                        // contactList keeps its previous value.
                        apiV1Result.data?.emergencyContacts?.let {
                            updateStateForContacts(it)
                        }
                    }

                    is CommonResult.Error -> _state.emit(prepareToastErrorState(apiV1Result))
                }
                stopLoading()
            }
        }
    }

    private fun prepareToastErrorState(apiV1Result: CommonResult.Error<ServerErrorResponse.ApiV1>): ToastUiState.ToastUiErrorState {
        return ToastUiState.ToastUiErrorState(
            getTextToDisplayByV1(
                serverErrorCodeMapper,
                apiV1Result
            )
        )
    }

    // Only an empty list triggers the emergency contact flow; nothing is emitted otherwise.
    private suspend fun updateStateForContacts(contacts: List<Contact>) {
        _contactList.value = contacts
        if (contacts.isEmpty()) {
            // The stored flag defaults to true when it has never been written.
            val showEmergencyContactFlow = Sp.get()
                .getBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", true)
            _showEmergencyFlowInDash.value = showEmergencyContactFlow
            // The collection screen opens when the flag is true or the entry point is not the
            // dashboard. For example, from the dashboard with the flag false, only
            // showEmergencyFlowInDash receives false.
            if (showEmergencyContactFlow || !isEntryPointIsDash) {
                _showInitialContactCollectionScreen.emit(true)
            }
        }
    }

    /**
     * A null intent is ignored. A selection that cannot be retrieved, or cannot be converted for
     * the default country, is dropped without a toast.
     */
    fun extractContact(intent: Intent?) {
        intent ?: return
        launchWithErrorHandling {
            deviceContactsRetriever.retrieveSelectedContactSync(intent)?.let { contactSelected ->
                country.filterNotNull().take(1).collect { country ->
                    contactSelected.toCAContactDomain(country)?.let { contact ->
                        saveEmergencyContact(contact = contact)
                    }
                }
            }
        }
    }

    val isEntryPointIsDash: Boolean
        get() = fromDashboard

    fun getEmergencyContacts() {
        startLoading()
        launchWithErrorHandling {
            // catch turns an exception thrown by the use case flow into an error result. The
            // failure then reaches the Error branch, shows a toast and still calls stopLoading.
            emergencyContactsUseCase.getAllContacts(forceRefreshList.value)
                .catch { emit(asApiV1ErrorDomain(it)) }
                .collect { apiV1Result ->
                    when (apiV1Result) {
                        is CommonResult.Success -> {
                            forceRefreshList.value = false
                            apiV1Result.data?.emergencyContacts?.let { updateStateForContacts(it) }
                        }

                        is CommonResult.Error -> _state.emit(prepareToastErrorState(apiV1Result))
                    }
                    stopLoading()
                }
        }
    }

    /**
     * The number is passed to the use case as given, with no normalization by country. On success
     * the refresh flag is set, the "removed" toast is emitted, and any returned list replaces
     * contactList.
     */
    fun removeAnEmergencyContact(contactNumber: String) {
        startLoading()
        launchWithErrorHandling {
            emergencyContactsUseCase.removeContactByNumber(contactNumber)
                .catch { emit(asApiV1ErrorDomain(it)) }
                .collect { apiV1Result ->
                    when (apiV1Result) {
                        is CommonResult.Success -> {
                            forceRefreshList.value = true
                            _state.emit(ToastUiState.ToastUiSuccessState.CONTACT_REMOVED)
                            apiV1Result.data?.emergencyContacts?.let {
                                updateStateForContacts(it)
                            }
                        }

                        is CommonResult.Error -> _state.emit(prepareToastErrorState(apiV1Result))
                    }
                    stopLoading()
                }
        }
    }

}
