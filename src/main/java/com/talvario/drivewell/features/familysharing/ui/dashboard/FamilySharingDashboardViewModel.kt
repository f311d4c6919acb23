/*
 * Loads family member profiles through a use case and reports progress as a StateFlow of UI
 * states, while the loaded list goes into a holder on FamilySharingRepo that any code reading that
 * repo shares. During a fetch the state goes Init, then IsLoading(true), then IsLoading(false) or
 * Error. A card-close flag is kept in DataStore. Two visibility checks come from client config and
 * app resources.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.io.IOException

class FamilySharingDashboardViewModel(
    @AppUserPreferences private val dataStore: DataStore<Preferences>,
    private val fetchFSharingUseCase: FetchFamilySharingUserUseCase,
) : ViewModel() {

    /**
     * Only the three private helpers at the end write this. A successful fetch leaves it at
     * IsLoading(false), not a distinct success state.
     */
    private val state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)

    fun fetchFamilySharingDetails() {
        viewModelScope.launch {
            // flowOn moves only the use case's upstream work onto Dispatchers.IO; collection stays in
            // viewModelScope. The catch below handles upstream failures only, not exceptions
            // thrown inside collect.
            fetchFSharingUseCase.invoke().flowOn(Dispatchers.IO)
                .onStart {
                    setLoading()
                }
                .catch { e ->
                    hideLoading()
                    // A null message becomes the text "null" through toString, so Error always
                    // carries a string.
                    showError(e.message.toString())
                    CLog.e("FamilySharingDashboardViewModel", e.message.toString())
                }
                .collect { result ->
                    hideLoading()
                    // Results other than Success only hide loading and leave the shared list
                    // untouched.
                    when (result) {
                        is CommonResult.Success -> {
                            val list = result.data
                            // A list of 3 profiles is published and the member size is set to 3.
                            // An empty list is published as emptyList, and FamilyUtils keeps
                            // whatever size it last held.
                            if (list.isNotEmpty() && list.size > 0)
                            {
                                FamilySharingRepo.mMemberProfile.value = list
                                FamilyUtils.setFamilyMemberSize(list.size)
                            }
                            else if(list.isEmpty()) { FamilySharingRepo.mMemberProfile.value = emptyList() }
                        }
                        else -> { }
                    }
                }
        }
    }

    fun getMMemberProfileInfo() = FamilySharingRepo.mMemberProfile
    fun getMState(): StateFlow<FamilySharingUiState> = state

    /**
     * Returns false unless the client config holds the key named by the string resource. If the
     * key exists, its stored boolean is returned.
     */
    fun isShowCloseBtn(mActivity: DwApp) : Boolean
    {
        var bFlag = false
        val KEY = mActivity.getString(R.string.BUILD_VANITY_FAMILY_SHARING_KEY)
        if(DwApplication.mClientConfigManager.hasKey(KEY)){
            bFlag = DwApplication.mClientConfigManager.getBoolean(KEY)
        }
        return bFlag
    }

    fun isShowFamilyDetailsBtn(mActivity: DwApp): Boolean {
        // Comes from a boolean resource, so it varies only with resource configuration, not at
        // runtime.
        return mActivity.resources.getBoolean(R.bool.is_family_details_btn_ext_fs)
    }

    //////////////////////////////// DATASTORE
    fun readUserData(): Flow<Boolean> {
        // An IOException while reading is replaced by empty preferences, so the flag reads false.
        // Any other exception is rethrown to the collector. A missing key also yields false.
        return dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences ->
                preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] ?: false
            }
    }

    fun saveUserData(pref : Boolean) {
        // The write runs asynchronously. Collectors of readUserData see the new value once
        // DataStore commits the edit.
        viewModelScope.launch {
            dataStore.edit  { preferences->
                preferences[FamilyPreferencesKeys.PREF_CARD_CLOSE] = pref
            }
        }
    }

    object FamilyPreferencesKeys {
        /**
         * The string is the stored key, so renaming it drops previously saved values.
         */
        val PREF_CARD_CLOSE = booleanPreferencesKey("PREF_CARD_CLOSE")
    }

    private fun setLoading() { state.value = FamilySharingUiState.IsLoading(true) }
    private fun hideLoading() { state.value = FamilySharingUiState.IsLoading(false) }
    private fun showError(error: String) { state.value = FamilySharingUiState.Error(error) }

}
