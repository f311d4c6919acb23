/*
 * Turns family-sharing actions into Flows of strings or groups for the UI. Rejecting or accepting
 * an invitation calls the use case with the profile's group self link and maps each CommonResult
 * to "Success" or an error text. Group and invite-code reads use the shared
 * FamilySharingRepo.mGroupObj state. When the cached invite code can't be reused, a new one is
 * requested, stored back into mGroupObj and re-read through getInviteCode. FamilyUtils flags
 * record whether the family card should show and whether the invite-code request has started.
 */
package com.talvario.drivewell.features.familysharing.ui.invite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.MembershipStatus
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FamilyInviteNewMembersViewModel(
    private val fetchFSharingUseCase: FetchFamilySharingUserUseCase
) :
    ViewModel() {

    /**
     * Deletes the membership at the profile's self link and emits one string per result: "Success"
     * or the server's raw body.
     */
    fun rejectInvitations(profile: MemberProfile): Flow<String> = flow {
        run {
            val url = profile.userGroups.links.self
            CLog.e("FamilyInviteNewMembersViewModel -reject Invitations urls", url)
            val result =
                fetchFSharingUseCase.deleteGroups(url)
            // flowOn moves only the upstream deleteGroups flow onto IO, and the emits inside
            // collect run in the collector's context. catch sits before collect, so it handles
            // only upstream exceptions and turns them into "ERROR ".
            result.flowOn(Dispatchers.IO)
                .catch { e ->
                    emit("ERROR ")
                }
                .collect { commonResult ->
                    when (commonResult) {
                        is CommonResult.Success -> {
                            // Both side effects finish before "Success" reaches the collector, so
                            // the UI sees the synced state after the success string.
                            FamilyUtils.setShouldShowFamilyCard(true)
                            fetchFSharingUseCase.syncFamilySharing()
                            val success = "Success"
                            emit(success)
                        }

                        is CommonResult.Error -> {
                            val genericError = commonResult.rawResponse
                            val apiError = (genericError as AppServerResponse).rawBody
                            emit(apiError)
                        }

                        else -> {}
                    }
                }
        }

    }


    /**
     * Sends a JSON body that sets the membership to MEMBER and turns on location and trip sharing,
     * then reports the result the same way as rejectInvitations.
     */
    fun acceptInvitations(profile: MemberProfile): Flow<String> = flow {
        run {

            val request = HashMap<String, Any>()
            request["membership_status"] = MembershipStatus.MEMBER
            request["allow_sharing_location_data"] = true
            request["allow_sharing_trip_data"] = true

            // Gives a JSON object with the three keys above. HashMap keeps no order, so the key
            // order in the body may vary.
            val rest = Gson().toJson(request)

            val url = profile.userGroups.links.self
            val result = fetchFSharingUseCase.updateShareProfile(url, rest)

            result.flowOn(Dispatchers.IO)
                .catch { e ->
                    CLog.e(
                        "FamilyInviteNewMembersViewModel -sharingProfile",
                        e.message.toString()
                    )
                    // Upstream exceptions reach the UI as their message text, which is "null" when
                    // the exception has no message.
                    emit(e.message.toString())

                }
                .collect { commonResult ->
                    when (commonResult) {
                        is CommonResult.Success -> {
                            FamilyUtils.setShouldShowFamilyCard(true)
                            fetchFSharingUseCase.syncFamilySharing()
                            val success = "Success"
                            emit(success)
                        }

                        is CommonResult.Error -> {
                            val genericError = commonResult.rawResponse
                            // Falls back to the response's string form when it isn't an
                            // AppServerResponse.
                            val apiError = (genericError as? AppServerResponse)?.rawBody
                                ?: genericError.toString()
                            emit(apiError)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Emits a snapshot of the first cached group, or null, without any network call.
     */
    fun getFamilyGroup(): Flow<Groups.Group?> = flow {
        val groups = FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()
        emit(groups)
    }.flowOn(Dispatchers.IO)


    /**
     * With a cached code and an admin profile, sends the code if its expiry is at or after now and
     * at least one use is left; otherwise it requests a new one. For example, an expiry one hour
     * ahead with 2 uses left sends the cached code, while 0 uses left calls the service. A
     * non-admin is only logged and the flow completes empty. With no code, a creator set and no
     * unique name, it also calls the service; every other case emits nothing.
     */
    fun getInviteCode(): Flow<String> = channelFlow {

        val group = FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()
        val inviteCode = group?.invitationCode
        val createUserId = group?.createUserId
        val groupName = group?.uniqueGroupName
        if (inviteCode != null) {
            val expiryDate = group!!.invitationCodeExpirationDate
            val inviteCodeCount = group.invitationCodeUsageCountLeft
            if (FamilyUtils.isFamilyAdmin(FamilySharingRepo.mMemberProfile.value)) {
                val timeinns = expiryDate?.time
                val currentDate = System.currentTimeMillis()

                if (timeinns!! >= currentDate && inviteCodeCount!! >= 1) {
                    send(inviteCode)
                } else {
                    getInviteCodeFromService()
                }
            } else {
                val errorMessage = "Only the admin of a group can create an invitation code"
                CLog.e("FamilyInviteNewMembersViewModel -getInviteCode", errorMessage)
            }
        } else if (createUserId != null && groupName == null) {
            getInviteCodeFromService()
        }
    }.flowOn(Dispatchers.IO)

    /**
     * launch followed by join keeps the channelFlow open until the request finishes. The request
     * is skipped when there is no self link or when the FamilyUtils flag is already set, and the
     * flag is set before the call.
     */
    private suspend fun ProducerScope<String>.getInviteCodeFromService() {
        viewModelScope.launch {
            val groups = FamilySharingRepo.mGroupObj.value
            val localGroup = groups?.results?.firstOrNull()
            val url = localGroup?.links?.self
            if (url != null && !FamilyUtils.isInviteCodeAPICalled()) {
                FamilyUtils.setInviteCodeAPICalled(true)
                val request = HashMap<String, Any?>()
                request["group_name"] = localGroup!!.groupName
                request["group_type"] = "FAMILY"
                request["make_invitation_code"] = true

                val rest = Gson().toJson(request)
                async {
                    val use = fetchFSharingUseCase.getInviteCode(url, rest)
                    use.catch {
                    }.collect { groups ->
                        if (groups != null) {
                            // Stores the returned group so that the nested getInviteCode reads it,
                            // and forwards each code it sends into this channel.
                            FamilySharingRepo.mGroupObj.value = groups
                            getInviteCode().collect { send(it) }
                        }
                    }

                }.await()


            }
        }.join()
    }
}
