/*
 * Loads a family member's detailed driving data for the profile screen and converts parts of it
 * for display. Each fetch takes an index into the shared FamilySharingRepo.mMemberProfile list and
 * runs a use-case flow on IO. It writes the returned part (drive links, drive, streaks or score
 * history) back into that list entry and publishes the returned profile on mMemberProfileDetails.
 * Loading and error status share one mState value, so each new status replaces the last. Drive
 * details need a first call for drive links, which then starts the drive fetch.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.CLog
import com.talvario.sdk.VehicleDb
import com.talvario.sdk.types.Vehicle
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FSDetailedViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) : ViewModel() {
    /**
     * Holds one status at a time: Init until a fetch starts, then IsLoading(true or false) or
     * Error carrying the failure message.
     */
    private val _mState = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    val mState: StateFlow<FamilySharingUiState> = _mState

    /**
     * Starts as an empty MemberProfile. Each successful drive, streak or trend fetch replaces it
     * with the whole profile returned, rather than merging into the previous value.
     */
    private val _mMemberProfileDetails: MutableStateFlow<MemberProfile> = MutableStateFlow(MemberProfile())
    val mMemberProfileDetails: MutableStateFlow<MemberProfile> = _mMemberProfileDetails

    /**
     * Two-step load: drive links first, then getDriveDetails for the drive itself. An empty list
     * or an index past the end leaves every state untouched.
     */
    fun getFSMemberDriveDetailed(position: Int){
        // The position must be within the list, and the profile at the position may be null, in
        // which case nothing is fetched.
        if (!FamilySharingRepo.mMemberProfile.value.isNullOrEmpty() && FamilySharingRepo.mMemberProfile.value.size > position) {
            val listedProfile = FamilySharingRepo.mMemberProfile.value[position]
            viewModelScope.launch {
                listedProfile?.let {
                    // onStart sets loading before the first request. This chain never clears it;
                    // getDriveDetails clears it, or an error status replaces it.
                    fetchFSharingUseCase.getFamilySharingMemberGroupDriveLinks(it).flowOn(IO)
                        .onStart {
                            setLoading()
                        }
                        .catch { e ->
                            showError(e.message.toString())
                            CLog.e("FSDetailedViewModel", e.message.toString())
                        }
                        .collect { result ->
                            if (result is CommonResult.Success) {
                                // Reads the list entry again at write time, so the links go to
                                // whatever profile sits at this index then, while the second fetch
                                // uses the profile captured earlier.
                                FamilySharingRepo.mMemberProfile.value[position]?.driveLinks = result.data.driveLinks
                                // Launches its own coroutine, so this collect does not wait for
                                // the drive result.
                                getDriveDetails(it, position)
                            } else {
                                showError(result.toString())
                            }
                        }
                }
            }
        }
    }

    private fun getDriveDetails(listedProfile: MemberProfile, position: Int) {
        viewModelScope.launch {
            // Both the failure path and the result path call hideLoading first, ending the loading
            // set in getFSMemberDriveDetailed. A non-success result only clears loading and shows
            // no error.
            fetchFSharingUseCase.getFamilySharingMemberGroupDrive(listedProfile).flowOn(IO).catch { e ->
                hideLoading()
                showError(e.message.toString())
                CLog.e("FSDetailedViewModel", e.message.toString())
            }.collect { result ->
                hideLoading()
                if (result is CommonResult.Success) {
                    FamilySharingRepo.mMemberProfile.value[position]?.driveObj = result.data.driveObj
                    // Stores the cached drive on the list entry and publishes the whole returned
                    // profile.
                    _mMemberProfileDetails.update { result.data }
                }
            }
        }
    }

    /**
     * Unlike getFSMemberDriveDetailed, sets no loading state itself and only clears it on each
     * outcome. An index equal to or past the size returns with no change, for example size 3 and
     * position 3.
     */
    fun getFamilySharingStreaks(position: Int) {
        val list = FamilySharingRepo.mMemberProfile.value
        if (list.size <= position)
            return

        val listedProfile = list[position]
        viewModelScope.launch {
            listedProfile?.let {
                fetchFSharingUseCase.getFamilySharingStreaks(it).flowOn(IO)
                    .catch { e ->
                        hideLoading()
                        showError(e.message.toString())
                        CLog.e("FSDetailedViewModel - getFamilySharingStreaks", e.message.toString())
                    }
                    .collect { result ->
                        hideLoading()
                        if (result is CommonResult.Success) {
                            // Caches the streaks on the shared entry, so later reads of the repo
                            // list see them without another fetch.
                            FamilySharingRepo.mMemberProfile.value[position]?.streaks = result.data.streaks
                            _mMemberProfileDetails.update { result.data }
                        }
                    }
            }
        }
    }

    /**
     * queryParams goes unchanged to the score-history request. The outcome handling matches
     * getFamilySharingStreaks, with scoreHistory as the cached part.
     */
    fun getFamilySharingTrends(position: Int, queryParams: String) {
        val list = FamilySharingRepo.mMemberProfile.value
        if (list.size <= position)
            return

        val listedProfile = list[position]
        viewModelScope.launch {
            listedProfile?.let {
                fetchFSharingUseCase.getFamilySharingScoreHistory(it, queryParams).flowOn(IO)
                    .catch { e ->
                        hideLoading()
                        showError(e.message.toString())
                        CLog.e("FSDetailedViewModel - getFamilySharingTrends", e.message.toString())
                    }
                    .collect { result ->
                        hideLoading()
                        if (result is CommonResult.Success) {
                            FamilySharingRepo.mMemberProfile.value[position]?.scoreHistory = result.data.scoreHistory
                            _mMemberProfileDetails.update { result.data }
                        }
                    }
            }
        }
    }

    private fun hideLoading() {
        _mState.value = FamilySharingUiState.IsLoading(false)
    }

    private fun setLoading() {
        _mState.value = FamilySharingUiState.IsLoading(true)
    }

    // Function to display errors
    private fun showError(error: String) {
        _mState.value = FamilySharingUiState.Error(error)
    }

    /**
     * Builds one Streaks.Streak per handle, five in all, pairing each legacy FSStreaks field with
     * its handle. List order follows HashMap iteration, not insertion order, so callers should not
     * rely on position.
     */
    fun convertLegacyStreakFormat(mStreaks: FSStreaks): List<Streaks.Streak> {
        val map: HashMap<Streaks.Handle, FSStreaks.Streak.StreakValue?> = HashMap()
        map[Streaks.Handle.ACCELERATION] = mStreaks.streak.accel
        map[Streaks.Handle.BRAKING] = mStreaks.streak.brake
        map[Streaks.Handle.CORNERING] = mStreaks.streak.turn
        map[Streaks.Handle.DISTRACTION] = mStreaks.streak.distraction
        map[Streaks.Handle.SPEEDING] = mStreaks.streak.speeding

        val list = ArrayList<Streaks.Streak>()
        for (handle in map.keys) {
            val value: FSStreaks.Streak.StreakValue? = map[handle]
            val streak = Streaks.Streak()
            streak.handle = handle

            // create new objects instead of modifying standard objects
            streak.best = getBestOldFormat(value)
            streak.current = getCurrentOldFormat(value)
            list.add(streak)
        }
        return list
    }

    /**
     * Precondition: value and value.best must be non-null, otherwise the !! operators throw
     * NullPointerException before the record is returned.
     */
    private fun getBestOldFormat(value: FSStreaks.Streak.StreakValue?): Streaks.Best {
        val best = Streaks.Best()
        best.distance = value?.best?.distance!!
        best.duration = value?.best!!.duration
        best.endTs = value.best!!.endTs
        best.startTs = value.best!!.startTs
        best.tripCount = value.best!!.tripCount
        return best
    }

    /**
     * Same precondition for value.current. No endTs is copied here, unlike the best record.
     */
    private fun getCurrentOldFormat(value: FSStreaks.Streak.StreakValue?): Streaks.Current {
        val current = Streaks.Current()
        current.distance = value?.current?.distance!!
        current.duration = value?.current!!.duration
        current.startTs = value.current!!.startTs
        current.tripCount = value.current!!.tripCount
        return current
    }

    /**
     * Maps each cached vehicle's shortVehicleId to a display name; if two vehicles share an id,
     * the later one's name stays. With no cached vehicles it logs and returns an empty map.
     */
    fun getVehicleInfo(mActivity: DwApp): HashMap<Long, String> {
        val vehicles = VehicleDb.get(mActivity).cachedVehicles
        val vehicleNames = HashMap<Long, String>()
        if (vehicles.isNotEmpty()) {
            for (vehicle in vehicles) {
                val vehicleName = getVehicleName(vehicle, mActivity)
                if (vehicleName != null)
                    vehicleNames[vehicle.shortVehicleId] = vehicleName
            }
        } else {
            CLog.i("TAG", "Unable to get vehicles for family trips")
        }
        return vehicleNames
    }

    /**
     * Picks the first non-empty of nickname, make (with model appended after a space), model, or
     * registration with every '|' removed. If all are empty, the tag MAC address is used, and only
     * when that is also null or empty does unknown_vehicle apply. Example: make A and model B give
     * "A B".
     */
    private fun getVehicleName(vehicle: Vehicle, app: DwApp): String {
        var ret = vehicle.tagMacAddress ?: ""
        if (!vehicle.nickname.isNullOrEmpty()) {
            ret = vehicle.nickname!!
        } else if (!vehicle.make.isNullOrEmpty()) {
            ret = vehicle.make!!
            if (!vehicle.model.isNullOrEmpty()) {
                ret = "$ret ${vehicle.model}"
            }
        } else if (!vehicle.model.isNullOrEmpty()) {
            ret = vehicle.model!!
        } else if (!vehicle.registration.isNullOrEmpty()) {
            ret = vehicle.registration.replace("|", "")
        } else if (ret.isEmpty()) {
            ret = app.getString(R.string.unknown_vehicle)
        }
        return ret
    }
}
