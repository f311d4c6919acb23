/*
 * Decides whether the user may join or create a family group, and on creation posts the request
 * and caches the new group in FamilySharingRepo. Both decisions first check the repository's
 * member profile, and a non-empty profile ends with ALREADY_JOINED. Loading state is written to
 * state while the create request runs.
 */
package com.talvario.drivewell.features.familysharing.ui.create

import androidx.lifecycle.ViewModel
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApp
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingUiState
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FamilyDecisionViewModel constructor(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) :
    ViewModel() {

    private val state = MutableStateFlow<FamilySharingUiState>(FamilySharingUiState.Init)
    /**
     * Exposes the same flow typed as read-only, so only this class can change the UI state.
     */
    val mState: StateFlow<FamilySharingUiState> get() = state


    private fun hideLoading() {
        state.value = FamilySharingUiState.IsLoading(false)
    }

    private fun setLoading() {
        state.value = FamilySharingUiState.IsLoading(true)
    }

    fun joinGroup(): Flow<FamilyDecisionResult> {
        return flow {
            // Emits exactly one value per collection, reading the profile when the flow is
            // collected rather than when joinGroup is called.
            if(FamilySharingRepo.mMemberProfile.value.isNotEmpty()){
                emit(FamilyDecisionResult.ALREADY_JOINED)
            }else {
                emit(FamilyDecisionResult.SHOW_JOIN)
            }
        }.flowOn(Dispatchers.IO)
    }



    fun createGroup(mActivity: DwApp): Flow<FamilyDecisionResult> {
        return flow {
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                emit(FamilyDecisionResult.ALREADY_JOINED)
            } else {
                val params = HashMap<String, String>()
                params["group_name"] = mActivity.getString(R.string.family_group_name)
                params["group_type"] = "FAMILY"
                // Serialises the map to a JSON object string holding both keys, which is sent as
                // the request body.
                val gson = Gson().toJsonTree(params).toString()
                val mGroups = ArrayList<Groups.Group>()
                val mGroup = Groups()

                fetchFSharingUseCase.createGroups(
                    "/api/v1/groups/",
                    gson
                ).flowOn(Dispatchers.IO).onStart {
                    setLoading()
                }.catch {
                    hideLoading()
                    throw it
                }.collect {
                    hideLoading()
                    // Results other than Success only clear loading, so the returned flow then
                    // completes with no value.
                    if (it is CommonResult.Success) {
                        mGroups.add(it.data)
                        // The cached group list is replaced by one holding only the created group,
                        // with count 1.
                        mGroup.count = 1
                        mGroup.results = mGroups
                        // Requires a group object with links to be cached already; otherwise the
                        // !! throws NullPointerException inside the flow.
                        mGroup.links = FamilySharingRepo.mGroupObj.value?.links!!
                        FamilySharingRepo.mGroupObj.value = mGroup
                        // Replaces the user-groups cache with a newly constructed UserGroups.
                        FamilySharingRepo.mUserGroupsObj.value = UserGroups()
                        FamilyUtils.setShouldShowFamilyCard(true)
                        emit(FamilyDecisionResult.CREATED)
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
