/*
 * Holds the consent list shown on screen and works out the mandatory-dialog, lockout and
 * data-suppression flags from it. Consents the user changes are kept by checkForMandatory in
 * updateUserConsentList. Later remote loads in getUserConsent apply those choices before judging
 * lockout, and updateUserConsent splits the same list into server updates and creations. Flags are
 * set back to null before each new result so observers react even when the value repeats. After
 * login, the upload methods merge preferences saved before login into the user's existing consents
 * on a coroutine scope separate from the ViewModel.
 */
package com.talvario.drivewell.features.userConsent.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.userConsent.data.model.ConsentUserState
import com.talvario.drivewell.features.userConsent.data.model.LocalConsentListItem
import com.talvario.drivewell.features.userConsent.domain.ConsentDataStoreUseCase
import com.talvario.drivewell.features.userConsent.domain.CreateUserConsentUseCase
import com.talvario.drivewell.features.userConsent.domain.GetLocalConsentsUseCase
import com.talvario.drivewell.features.userConsent.domain.GetUserConsentUseCase
import com.talvario.drivewell.features.userConsent.domain.UpdateUserConsentUseCase
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray

class ConsentViewModel(
    private val createUserConsentUseCase: CreateUserConsentUseCase,
    private val updateUserConsentUseCase: UpdateUserConsentUseCase,
    private val getLocalConsentsUseCase: GetLocalConsentsUseCase,
    private val getUserConsentUseCase: GetUserConsentUseCase,
    private val consentDataStoreUseCase: ConsentDataStoreUseCase
) : ViewModel() {
    // region Private Properties
    private val _consentListData =
        MutableStateFlow<List<LocalConsentListItem>>(emptyList())

    /**
     * A null flag means no pending result; a StateFlow does not emit a value equal to its current
     * one, so going through null lets the same true or false be seen again.
     */
    private val _hasToShowMandatoryDialog = MutableStateFlow<Boolean?>(null)
    private val _hasToCheckForLockout = MutableStateFlow<Boolean?>(null)
    private val _hasToShowLockoutScreen = MutableStateFlow<Boolean?>(null)
    private val _hasToSuppressData = MutableStateFlow<Boolean?>(null)
    /**
     * LiveData copy of the lockout flag, always set together with _hasToShowLockoutScreen.
     */
    private val _hasToShowLockoutLiveData = MutableLiveData<Boolean?>(null)

    /**
     * Consents from the last checkForMandatory call; getUserConsent and updateUserConsent both
     * read it, and each new call replaces it.
     */
    private val updateUserConsentList = arrayListOf<LocalConsentListItem>()
    private val mandatoryConsentList = arrayListOf<String>()

    // endregion
    // region Public Properties

    /**
     * List of consents
     */
    val localConsentListItems: StateFlow<List<LocalConsentListItem>> =
        _consentListData
    /**
     * Flag to show mandatory dialog
     */
    val hasToShowMandatoryDialog: StateFlow<Boolean?> = _hasToShowMandatoryDialog

    /**
     * Flag to check for Lockout
     */
    val hasToCheckForLockout: StateFlow<Boolean?> = _hasToCheckForLockout

    /**
     * Flag to show Lockout screen
     */
    val hasToShowLockoutScreen: StateFlow<Boolean?> = _hasToShowLockoutScreen

    /**
     * Flag to suppress data
     */
    val hasToSuppressData: StateFlow<Boolean?> = _hasToSuppressData

    /**
     * Flag to show Lockout screen
     */
    val hasToShowLockoutLiveData: LiveData<Boolean?> = _hasToShowLockoutLiveData

    // endregion
    // region Public Methods

    /**
     * Stores the changed consents and flags whether a mandatory consent is not accepted
     */
    fun checkForMandatory(changedConsents: List<LocalConsentListItem>) {
        // The whole batch is kept, including headers; updateUserConsent filters headers out later.
        updateUserConsentList.clear()
        updateUserConsentList.addAll(changedConsents)
        var anyMissing = false
        // The labelled run lets return@loop leave forEachIndexed at the first mandatory consent
        // that is not accepted, e.g. [header, mandatory DECLINED, optional] stops at the second
        // item.
        run loop@{
            changedConsents.forEachIndexed { _, consent ->
                if (!consent.isHeader) {
                    if (consent.isMandatory && consent.userChoice != ConsentUserState.ACCEPTED) {
                        anyMissing = true
                        return@loop
                    }
                }
            }
        }

        // False when every mandatory item is accepted or the list is empty.
        _hasToShowMandatoryDialog.value = anyMissing
    }

    /**
     * clear all the previous consent data store
     */
    fun clearConsentData() {
        // Tied to viewModelScope, so the clear is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            consentDataStoreUseCase.clearConsentData()
        }
    }

    fun getLocalConsent() {
        viewModelScope.launch {
            // Each emission of the flow replaces the whole displayed list.
            getLocalConsentsUseCase().collect {
                _consentListData.value = it
            }
        }
    }

    /**
     * Get the user consent and update the user choice after lockout scenario
     */
    fun getUserConsent(
        shortUserId: Long,
        hasToClearCache: Boolean,
        hasToUpdate: Boolean
    ) {
        // Reset before loading so the flags computed below are delivered even if they match the
        // previous result.
        _hasToShowLockoutScreen.value = null
        _hasToShowLockoutLiveData.value = null
        _hasToSuppressData.value = null
        viewModelScope.launch {
            getUserConsentUseCase(shortUserId, hasToClearCache).collect {
                // The shown list is replaced only when nothing is shown yet or the caller asks for
                // it; otherwise the code waits one second before judging lockout.
                if (_consentListData.value.isEmpty() || hasToUpdate) {
                    _consentListData.value = it
                } else {
                    delay(1000L)
                }
                // Pending local choices overwrite the remote ones by consentId, in place. If the
                // remote item is DECLINED and the local one is ACCEPTED, it counts as ACCEPTED
                // below.
                if (updateUserConsentList.isNotEmpty()) {
                    for (index in updateUserConsentList.indices) {
                        for (remoteConsent in it) {
                            if (remoteConsent.consentId == updateUserConsentList[index].consentId) {
                                val userChoice = updateUserConsentList[index].userChoice
                                if (remoteConsent.userChoice != userChoice)
                                    remoteConsent.userChoice =
                                        userChoice
                            }
                        }
                    }
                }
                var showLockoutScreen = false
                var shouldSuppressData = false
                for (remoteConsent in it) {
                    if (!remoteConsent.isHeader) {
                        if (remoteConsent.isMandatory) {
                            // Ids are appended on every emission.
                            mandatoryConsentList.add(remoteConsent.consentId)
                        }
                        // A mandatory consent that is not accepted both locks the user out and
                        // suppresses data.
                        if (remoteConsent.isMandatory &&
                            (remoteConsent.userChoice != ConsentUserState.ACCEPTED)
                        ) {
                            showLockoutScreen = true
                            shouldSuppressData = true
                        }
                        // An optional consent that is neither accepted nor declined locks the user
                        // out but does not suppress data. For example, one undecided optional
                        // consent gives lockout true and suppress false.
                        if (!remoteConsent.isMandatory &&
                            (remoteConsent.userChoice != ConsentUserState.ACCEPTED) &&
                            (remoteConsent.userChoice != ConsentUserState.DECLINED)
                        ) {
                            showLockoutScreen = true
                        }
                    }
                }
                // All three outputs are set after every emission, so later emissions override
                // earlier ones.
                _hasToShowLockoutScreen.value =
                    showLockoutScreen
                _hasToShowLockoutLiveData.value =
                    showLockoutScreen
                _hasToSuppressData.value = shouldSuppressData
            }
        }
    }

    /**
     * set the flag to null
     */
    fun resetHasToShowMandatoryDialog() {
        // Null marks the dialog result as handled.
        _hasToShowMandatoryDialog.value = null
    }

    /**
     * User LocalConsentListItems and save the user preference in the DataStore
     */
    fun saveUserPreferenceToDataStoreBeforeLogin(userConsentList: List<LocalConsentListItem>) {
        // Stored so uploadUserConsentAfterLogin can later apply these choices to the user's server
        // consents.
        viewModelScope.launch {
            consentDataStoreUseCase.saveUserConsent(userConsentList)
        }
    }

    /**
     * Update existing user consents and create the ones that have no API id yet
     */
    fun updateUserConsent() {
        // Reset so that the result of this update is delivered even if it repeats the last value.
        _hasToCheckForLockout.value = null
        resetHasToShowMandatoryDialog()
        val consentListToUpdate = arrayListOf<LocalConsentListItem>()
        val consentListToCreate = arrayListOf<LocalConsentListItem>()
        updateUserConsentList.forEachIndexed { _, consent ->
            if (!consent.isHeader) {
                // A non-empty consentApiId other than "0" counts as an existing server record and
                // is updated; anything else is created.
                if (consent.consentApiId.isNotEmpty() && consent.consentApiId != "0") {
                    consentListToUpdate.add(consent)
                } else {
                    consentListToCreate.add(consent)
                }
            }
        }
        // Runs in order: update results are collected fully before creation starts, and both write
        // the same flag, so the last emission wins.
        viewModelScope.launch {
            if (consentListToUpdate.isNotEmpty()) {
                updateUserConsentUseCase(consentListToUpdate).collect {
                    _hasToCheckForLockout.value = it
                }
            }
            if (consentListToCreate.isNotEmpty()) {
                // The user id comes from the cached current profile; with no profile or no id,
                // creation is skipped and the flag keeps the update result or null.
                val shortUserId =
                    (DataCache.get().currentProfile.value as Profile?)?.shortUserId
                shortUserId?.let {
                    createUserConsentUseCase.createUserConsentsFromLockout(
                        it,
                        consentListToCreate
                    ).collect {
                        _hasToCheckForLockout.value = it
                    }
                }
            }
        }
    }

    fun uploadNewUserConsentToServer(shortUserId: Long) {
        // This scope is not viewModelScope, so the upload keeps running after the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            createUserConsentUseCase(shortUserId)
        }
    }

    fun uploadUserConsentAfterLogin(shortUserId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val consentListToUpdate = arrayListOf<LocalConsentListItem>()
            val consentListToCreate = arrayListOf<LocalConsentListItem>()

            //Getting the Current User State in the DataBase
            getUserConsentUseCase(shortUserId, false).collect { consentList ->
                consentList.forEachIndexed { _, consent ->
                    if (!consent.isHeader) {
                        // Same split as in updateUserConsent: a usable API id means update,
                        // otherwise create.
                        if (consent.consentApiId.isNotEmpty() && consent.consentApiId != "0") {
                            consentListToUpdate.add(consent)
                        } else {
                            consentListToCreate.add(consent)
                        }
                    }
                }
                // If any consent needs creating, createUserConsentUseCase handles the user and the
                // saved preferences are not applied here.
                if (consentListToCreate.isNotEmpty()) {
                    createUserConsentUseCase(shortUserId)
                } else {
                    if (consentListToUpdate.isNotEmpty()) {
                        val string = consentDataStoreUseCase.getUserPreferredConsent()
                        // The stored value must be a JSON array of objects with "consent_id" and
                        // "consent_user_pref"; the preference must exactly match a
                        // ConsentUserState name, or valueOf throws IllegalArgumentException.
                        val jsonArray = JSONArray(string)

                        // map is used only for its side effect; each consent takes the choice of
                        // the last matching array entry and keeps its own when none matches.
                        consentListToUpdate.map { consent ->
                            for (index in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(index)
                                val consentId = jsonObject.getString("consent_id")
                                val userChoice = jsonObject.getString("consent_user_pref")
                                if (consent.consentId == consentId) {
                                    consent.userChoice = ConsentUserState.valueOf(userChoice)
                                }
                            }
                        }
                        // Sends the existing consents with the stored preferences applied.
                        updateUserConsentUseCase(consentListToUpdate)
                    }
                }
            }
        }
    }

    // endregion
}
