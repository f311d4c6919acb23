/*
 * Turns an invitation code into family group membership for the current profile and reports the
 * outcome as a stream of FamilyDecisionResult values. joinGroup first checks the shared member
 * state in FamilySharingRepo. It then builds a JSON body from the profile's short user id and the
 * code, and posts it through the use case's createUserGroups. On success it writes a one-entry
 * UserGroups and an empty Groups into FamilySharingRepo and enables the family card. On failure it
 * keeps the server's raw body in errorResponse for the caller to read.
 */
package com.talvario.drivewell.features.familysharing.ui.join

import androidx.lifecycle.ViewModel
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Profile
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class FamilyJoinViewModel(private val fetchFSharingUseCase: FetchFamilySharingUserUseCase) : ViewModel() {
    /**
     * Holds the raw body of the most recent failed join; stays null until an Error result arrives
     * and this class never clears it.
     */
    var errorResponse: String? = null
    fun joinGroup(code: String): Flow<FamilyDecisionResult> {
        return flow {
            // A non-empty member profile means the user is already a member, so no request is
            // sent.
            if (FamilySharingRepo.mMemberProfile.value.isNotEmpty()) {
                // the user is already joined to Family Sharing. Just return
                emit(FamilyDecisionResult.ALREADY_JOINED)
                return@flow
            }

            val uList = ArrayList<UserGroups.UserGroup>()
            val userGroups = UserGroups()

            val shortUserId: Long? =
                (DataCache.get().currentProfile.value as Profile?)?.shortUserId
            // Without a short user id no request body can be built, so the join screen is offered
            // again.
            if (shortUserId == null) {
                CLog.e(TAG, "Unable to find user id from group")
                emit(FamilyDecisionResult.SHOW_JOIN)
                return@flow
            }
            val userIdAndInvitationCodeMap: MutableMap<String, Any> = HashMap()
            userIdAndInvitationCodeMap["user_id"] = shortUserId
            userIdAndInvitationCodeMap["invitation_code"] = code
            // Yields a JSON object such as {"user_id":42,"invitation_code":"ABC123"}, with the id
            // kept as a number.
            val jsonPostValue = Gson().toJsonTree(userIdAndInvitationCodeMap).toString()

            fetchFSharingUseCase.createUserGroups(
                endPoint = "/api/v1/usergroups/",
                jsonPostValue
            )
                .flowOn(Dispatchers.IO)
                .onStart {
                }
                .catch { e ->
                    CLog.e(TAG, " Unable to Join Group ${e.message}")
                    // Emits into the outer flow, so a thrown failure reaches the caller as ERROR
                    // instead of an exception.
                    this@flow.emit(FamilyDecisionResult.ERROR)
                }
                .collect {
                    when (it) {
                        is CommonResult.Success -> {
                            uList.add(it.data)
                            userGroups.count = 1
                            userGroups.results = uList
                            // The wrapper's self link is copied from the newest joined group.
                            userGroups.links.self = uList.last().links.self

                            FamilySharingRepo.mUserGroupsObj.value = userGroups
                            FamilySharingRepo.mGroupObj.value = Groups()
                            FamilyUtils.setShouldShowFamilyCard(true)
                            emit(FamilyDecisionResult.JOINED)
                        }
                        is CommonResult.Error -> {
                            CLog.e(TAG, " Unable to Join Group ${(it.rawResponse as AppServerResponse).rawBody}")
                            errorResponse = (it.rawResponse as AppServerResponse).rawBody
                            // On this exact body the use case is also invoked, and ERROR is still
                            // emitted afterwards.
                            if (errorResponse == "DUPLICATE_INVITATION") {
                                (fetchFSharingUseCase).invoke()
                            }
                            emit(FamilyDecisionResult.ERROR)
                        }
                    }
                }
        }.flowOn(Dispatchers.IO)
    }

    companion object{
        private const val TAG ="FamilyJoinViewModel"
    }
}
