/*
 * Decides whether the vehicle class and fuel selection UI should show, and sends vehicle and
 * profile changes. getVehicles and getAppProfileVehicleFields collect remote results, then hand
 * off to refreshLocalStoredVehicles and refreshLocalAppUserEcoFields, which read the data store
 * use case and derive the flags. createVehicle, updateVehicle and updateProfile build a Gson JSON
 * body, move _state through loading to hidden or Error, and set success flags. Most flags are
 * nullable, where null means undecided or already consumed, and the clear methods put them back to
 * null so observers can treat them as one-shot events.
 */
package com.talvario.drivewell.features.ecoscore.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.domain.CreateVehicleUseCase
import com.talvario.drivewell.features.ecoscore.domain.EcoScoreDataStoreUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetProfileUseCase
import com.talvario.drivewell.features.ecoscore.domain.GetVehicleListUseCase
import com.talvario.drivewell.features.ecoscore.domain.UpdateVehicleUseCase
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile
import com.talvario.sdk.util.Sp
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Every use case is injected, and all work runs in viewModelScope, so coroutines started here end
 * when the ViewModel is cleared.
 */
class VehicleClassViewModel(
    private val getVehicleListUseCase: GetVehicleListUseCase,
    private val ecoScoreDataStoreUseCase: EcoScoreDataStoreUseCase,
    private val createVehicleUseCase: CreateVehicleUseCase,
    private val updateVehicleUseCase: UpdateVehicleUseCase,
    private val getProfileUseCase: GetProfileUseCase
) : ViewModel() {
    /**
     * Holds loading and error only. It starts as Init, and clearState puts it back to Init.
     */
    private val _state = MutableStateFlow<VehicleClassUiState>(VehicleClassUiState.Init)
    val mState: StateFlow<VehicleClassUiState> = _state

    /**
     * Remembers the screen the flow was opened from. In getVehicles, the value "More" stops the
     * add-flow selection flag from being written.
     */
    private var screen: String? = null
    fun setEntryPointScreen(vehicle: String) {
        screen = vehicle
    }

    fun getEntryPointScreen() :String? {
        return screen
    }

    /**
     * Set to true or false only in refreshLocalStoredVehicles, true when the stored list is
     * non-empty. clearVehicleClassData resets it to null.
     */
    private val _isGetVehiclesFetchMade = MutableLiveData<Boolean?>(null)
    val isGetVehiclesFetchMade: LiveData<Boolean?> = _isGetVehiclesFetchMade

    //Values: null, true and false.
    private val _isAppUserProfileFetchMade = MutableLiveData<Boolean?>(null)
    /**
     * A successful profile fetch sets it to true. refreshLocalAppUserEcoFields may later overwrite
     * it when the SHOW_VEHICLE_CLASS_FLOW_IN_DASH preference is true.
     */
    val isAppUserProfileFetchMade: LiveData<Boolean?> = _isAppUserProfileFetchMade

    /**
     * Set to true by an empty vehicle list or a failed profile fetch, and to false right after a
     * created vehicle. refreshLocalStoredVehicles and refreshLocalAppUserEcoFields recompute it.
     */
    private val _shouldShowVehicleFlowInDash = MutableLiveData<Boolean?>(null)
    val shouldShowVehicleFlowInDash: LiveData<Boolean?> = _shouldShowVehicleFlowInDash

    /**
     * Written through displayEcoScoreEnableCardFlag. refreshLocalAppUserEcoFields forces it to
     * false once both profile eco fields are stored.
     */
    private val _shouldShowEcoScoreEnableCard = MutableStateFlow<Boolean?>(null)
    val shouldShowEcoScoreEnableCard: StateFlow<Boolean?> = _shouldShowEcoScoreEnableCard

    fun getVehicles() {
        viewModelScope.launch {
            // Errors are only logged, so every flag keeps its previous value when the fetch fails.
            getVehicleListUseCase.invoke()
                .onStart {}
                .catch { error -> CLog.e(TAG, error.message.toString()) }
                .collect { vehicleModelList ->
                    //Should show Vehicle Selection UI if vehicles found.
                    if (vehicleModelList.vehicles.isNotEmpty()) {
                        //If no vehicle was found with eco class and fuel, then show vehicle selection UI.
                        var shouldShowVehicleFlow = true
                        // A single vehicle with both ecoClass and fuelType turns the flag off. For
                        // example, [A with no fuel, B with class and fuel] gives false. The loop
                        // does not break, but later vehicles cannot set the flag back to true.
                        for(v in vehicleModelList.vehicles){
                            if(v.ecoClass != null && v.fuelType != null){
                                shouldShowVehicleFlow = false
                            }
                        }

                        // Opening from "More" leaves the add-flow selection flag untouched.
                        if(getEntryPointScreen() != "More") {
                            _shouldShowVehicleSelectionInAddVehicleFlow.value = shouldShowVehicleFlow
                        }

                        // The dash flags are derived from the data store emission, not from the
                        // list collected here.
                        refreshLocalStoredVehicles()
                    }
                    //Else show vehicle selection UI.
                    else {
                        // On an empty list only the dash flag changes; _isGetVehiclesFetchMade
                        // stays as it was.
                        _shouldShowVehicleFlowInDash.value = true
                    }

                    CLog.i("$TAG result: ", vehicleModelList.vehicles.toString())
                }
        }
    }

    //Get Profile: fetches the app user profile vehicle info.
    fun getAppProfileVehicleFields() {
        viewModelScope.launch {
            getProfileUseCase.invoke()
                .onStart {}
                .catch { error -> CLog.e(TAG, error.message.toString()) }
                .collect { result ->
                    //If success, we can check for profile eco fields and if show vehicle selection flag again.
                    if (result) {
                        // This must be set before the refresh runs. The refresh coroutine reads
                        // the value when it checks whether to recompute
                        // _shouldShowVehicleFlowInDash.
                        _isAppUserProfileFetchMade.value = true
                        refreshLocalAppUserEcoFields()
                    }
                    //Else show vehicle selection UI.
                    else {
                        _shouldShowVehicleFlowInDash.value = true
                    }

                    CLog.i("$TAG result status: ", result.toString())
                }
        }
    }

    //Update Profile
    fun updateProfile(vehicleClass: String, fuelType: String) {
        viewModelScope.launch {
            // Produces a body such as {"primary_vehicle_class":"X","primary_vehicle_fuel":"Y"}.
            // HashMap does not fix the key order.
            val updateProfileRequest = Gson().toJson(HashMap<String, Any>().apply {
                put(
                    "primary_vehicle_class",
                    vehicleClass
                )
                put(
                    "primary_vehicle_fuel",
                    fuelType
                )
            }).toString()

            // The same use case serves profile and vehicle updates. The only difference between
            // the two calls is this boolean, which is false here and true in updateVehicle.
            updateVehicleUseCase.invoke(updateProfileRequest, false)
                .onStart {
                    setLoading()
                }
                .catch { error ->
                    CLog.e(TAG, error.message.toString())
                    // Hiding the loader before showError leaves Error as the final state that
                    // observers see.
                    hideLoading()
                    showError()
                }
                .collect { result ->
                    CLog.i("$TAG Profile updated status: ", result.toString())
                    hideLoading()
                    // On success the stored profile fields are re-read, updateVehicleSuccess
                    // fires, and the pending selections are cleared. A false result only shows an
                    // error.
                    if (result) {
                        //Refresh local store Profile fields.
                        refreshLocalAppUserEcoFields()
                        _updateVehicleSuccess.value = true
                        selectedVehicleClass = null
                        selectedFuelType = null
                    } else {
                        showError()
                    }
                }
        }
    }

    fun updateVehicle(vehicleClass: String, fuelType: String, shortVehicleId: Long) {
        viewModelScope.launch {
            // Gson writes shortVehicleId as a JSON number next to the two string fields.
            val updateVehicleRequest = Gson().toJson(HashMap<String, Any>().apply {
                put(
                    "short_vehicle_id",
                    shortVehicleId
                )
                put(
                    "eco_class",
                    vehicleClass
                )
                put(
                    "fuel_type",
                    fuelType
                )
            }).toString()

            // Follows the same loading, error and success sequence as updateProfile, but it
            // refreshes the stored vehicles instead of the profile fields.
            updateVehicleUseCase.invoke(updateVehicleRequest, true)
                .onStart {
                    setLoading()
                }
                .catch { error ->
                    CLog.e(TAG, error.message.toString())
                    hideLoading()
                    showError()
                }
                .collect { result ->
                    CLog.i("$TAG Vehicle updated status: ", result.toString())
                    hideLoading()
                    if (result) {
                        //Refresh local stored vehicles.
                        refreshLocalStoredVehicles()
                        _updateVehicleSuccess.value = true
                        selectedVehicleClass = null
                        selectedFuelType = null
                    } else {
                        showError()
                    }
                }
        }
    }

    fun createVehicle(vehicleClass: String, fuelType: String) {
        viewModelScope.launch {
            val createVehicleRequest = Gson().toJson(HashMap<String, Any>().apply {
                put(
                    "eco_class",
                    vehicleClass
                )
                put(
                    "fuel_type",
                    fuelType
                )
            }).toString()

            createVehicleUseCase.invoke(createVehicleRequest)
                .onStart {
                    setLoading()
                }
                .catch { error ->
                    CLog.e(TAG, error.message.toString())
                    hideLoading()
                    // Unlike the update calls, a failed create also sets addVehicleSuccess to
                    // false so the add screen can react.
                    _addVehicleSuccess.value = false
                    showError()
                }
                .collect { result ->
                    CLog.i("$TAG Vehicle created status: ", result.toString())
                    hideLoading()
                    // Mirrors the result into addVehicleSuccess. On success updateVehicleSuccess
                    // fires as well, so observers of either flag respond.
                    _addVehicleSuccess.value = result
                    if (result) {
                        _updateVehicleSuccess.value = true
                        refreshLocalStoredVehicles()
                        // Hides the dash flow at once. The refresh launched just above runs in its
                        // own coroutine and may set the flag again from stored data.
                        _shouldShowVehicleFlowInDash.value = false
                        selectedVehicleClass = null
                        selectedFuelType = null
                    } else {
                        showError()
                    }
                }
        }
    }

    /**
     * Only resets the loading and error state; the success flags are cleared separately.
     */
    fun clearState() {
        _state.value = VehicleClassUiState.Init
    }

    ///////////////////////// Flows updaters /////////////////////////
    private fun setLoading() {
        _state.value = VehicleClassUiState.IsLoading(true)
    }

    private fun hideLoading() {
        _state.value = VehicleClassUiState.IsLoading(false)
    }

    private fun showError() {
        _state.value = VehicleClassUiState.Error
    }

    private val _addVehicleSuccess = MutableStateFlow<Boolean?>(null)
    val addVehicleSuccess: StateFlow<Boolean?> = _addVehicleSuccess

    /**
     * Written together with _primaryVehicle in refreshLocalStoredVehicles, from the first vehicle
     * that has both eco fields.
     */
    var primaryVehicleId: Long? = null
    private val _primaryVehicle = MutableStateFlow<VehicleList.Vehicle?>(null)
    val primaryVehicle: StateFlow<VehicleList.Vehicle?> = _primaryVehicle

    /**
     * Starts as an empty string, not null. refreshLocalAppUserEcoFields writes only non-empty
     * values, so an empty stored value keeps the previous one.
     */
    private val _appProfileVehicleClass = MutableStateFlow<String?>("")
    val appProfileVehicleClass: StateFlow<String?> = _appProfileVehicleClass

    private val _appProfileFuelType = MutableStateFlow<String?>("")
    val appProfileFuelType: StateFlow<String?> = _appProfileFuelType

    /**
     * Set only when no stored vehicle has both eco fields. It picks the vehicle whose missing
     * fields the UI can ask for.
     */
    private val _firstVehicleWithoutEcoFields = MutableStateFlow<VehicleList.Vehicle?>(null)
    val firstVehicleWithoutEcoFields: StateFlow<VehicleList.Vehicle?> = _firstVehicleWithoutEcoFields

    private val _updateVehicleSuccess = MutableStateFlow<Boolean?>(null)
    val updateVehicleSuccess: StateFlow<Boolean?> = _updateVehicleSuccess

    /**
     * Written only by getVehicles, and only when the entry screen is not "More".
     * clearVehicleSelectionInAddFlowFlag resets it after it is consumed.
     */
    private val _shouldShowVehicleSelectionInAddVehicleFlow = MutableLiveData<Boolean?>(null)
    val shouldShowVehicleSelectionInAddVehicleFlow: LiveData<Boolean?> = _shouldShowVehicleSelectionInAddVehicleFlow

    fun clearVehicleSelectionInAddFlowFlag() {
        _shouldShowVehicleSelectionInAddVehicleFlow.value = null
    }

    fun displayEcoScoreEnableCardFlag(shouldShowEcoScoreEnableCard: Boolean) {
        _shouldShowEcoScoreEnableCard.value = shouldShowEcoScoreEnableCard
    }

    /**
     * Resets the four dash and fetch flags. It leaves addVehicleSuccess and updateVehicleSuccess
     * untouched.
     */
    fun clearVehicleClassData() {
        _shouldShowVehicleFlowInDash.value = null
        _shouldShowEcoScoreEnableCard.value = null
        _isGetVehiclesFetchMade.value = null
        _isAppUserProfileFetchMade.value = null
    }

    //UI event check.
    fun clearUpdateFlag() {
        _updateVehicleSuccess.value = null
    }

    fun clearAddFlag() {
        _addVehicleSuccess.value = null
    }

    fun clearEcoScoreDataStore() {
        viewModelScope.launch {
            ecoScoreDataStoreUseCase.clearEcoScoreDataStore()
        }
    }

    /**
     * Kept while the user picks. Each successful create or update sets both back to null.
     */
    var selectedVehicleClass: String? = null
    var selectedFuelType: String? = null

    /**
     * When class and fuel are both stored, the card flag becomes false, and the dash flag becomes
     * false if the profile fetch has succeeded. If only the class is stored, the dash flag becomes
     * true, and with the preference on, the profile-fetch flag becomes false.
     */
    fun refreshLocalAppUserEcoFields() {
        viewModelScope.launch {
            val vehicleClass = ecoScoreDataStoreUseCase.getStoredAppProfileVehicleClass()
            val fuelType = ecoScoreDataStoreUseCase.getStoredAppProfileFuelType()

            if (vehicleClass.isNotEmpty()) {
                _appProfileVehicleClass.value = vehicleClass
            }

            if (fuelType.isNotEmpty()) {
                _appProfileFuelType.value = fuelType
            }

            if (vehicleClass.isNotEmpty() && fuelType.isNotEmpty()) {
                displayEcoScoreEnableCardFlag(false)
            }

            //Only after a successful profile fetch.
            if (_isAppUserProfileFetchMade.value == true) {
                // Shows the dash flow when either profile field is missing; it is skipped until a
                // successful fetch.
                _shouldShowVehicleFlowInDash.value =
                    !(vehicleClass.isNotEmpty() && fuelType.isNotEmpty())
            }

            // Must run after the check above, because it overwrites the flag that check reads. The
            // preference defaults to true when it has not been set.
            if(Sp.get().getBoolean("SHOW_VEHICLE_CLASS_FLOW_IN_DASH", true)) {
                _isAppUserProfileFetchMade.value =
                    vehicleClass.isNotEmpty() && fuelType.isNotEmpty()
            }
        }
    }

    fun refreshLocalStoredVehicles() {
        viewModelScope.launch {
            // collect keeps running, so each data store emission recomputes every value below.
            ecoScoreDataStoreUseCase.invoke().collect { result ->
                if (result.vehicles.isNotEmpty()) {
                    var hasFoundVehicleWithSelectedEcoFields = false
                    //Check for any vehicle with selected eco class and fuel type.
                    for(v in result.vehicles.toList()) {
                        if(v.ecoClass != null && v.fuelType != null) {
                            hasFoundVehicleWithSelectedEcoFields = true

                            //Refresh view model props.
                            _primaryVehicle.value = v
                            primaryVehicleId = v.shortVehicleId
                            _appProfileVehicleClass.value = v.ecoClass
                            _appProfileFuelType.value = v.fuelType
                            break
                        }
                    }

                    if(!hasFoundVehicleWithSelectedEcoFields) {
                        //Fetch vehicle with tag mac address or which belongs to the app user.
                        val emptyEcoFieldVehicle = result.vehicles.find { it.tagMacAddress != null }
                            ?: result.vehicles.find { it.primaryDriverShortUserId == (DataCache.get().currentProfile.value as Profile?)?.shortUserId }
                                ?: result.vehicles.first()
                        // The fallback order is: a vehicle with a tag MAC address, then one whose
                        // primary driver matches the current profile's shortUserId, then the first
                        // vehicle. first() is safe from throwing because the list is non-empty
                        // here.
                        _firstVehicleWithoutEcoFields.value = emptyEcoFieldVehicle
                    }

                    //Show vehicle flow in dash only if no vehicle has eco fields.
                    _shouldShowVehicleFlowInDash.value = !hasFoundVehicleWithSelectedEcoFields
                    // Marks that a non-empty vehicle list has been read from the store.
                    _isGetVehiclesFetchMade.value = true
                } else {
                    // An empty stored list records false and leaves the other flags unchanged.
                    _isGetVehiclesFetchMade.value = false
                }
            }
        }
    }

    /**
     * TAG prefixes every CLog message from this class.
     */
    companion object {
        private const val TAG = "VehicleClassViewModel"
    }

}
