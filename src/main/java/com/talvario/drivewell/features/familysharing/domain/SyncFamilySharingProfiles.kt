/*
 * Loads the user groups for one group id into FamilySharingRepo, then fetches member profiles for
 * those groups. It orders them by score with the signed-in user first, and publishes the list to
 * the repo and to the deferred that the emit helpers await.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.DataCache
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.syncFamilySharingProfiles(
    service: FetchFamilySharingUserUseCase,
    groupId: Ref.ObjectRef<Int?>,
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    val url = "/api/v1/usergroups/?group_id=${groupId.element}"
    val syncJob = launch {
        service.familySharingService.getUserGroups(url).catch {
            // If the request throws, waiters get an empty list so they do not suspend forever.
            memberProfile.complete(emptyList())
        }.collect { response ->
            when (response) {
                is CommonResult.Success -> {
                    FamilySharingRepo.mUserGroupsObj.value = response.data
                }

                is CommonResult.Error -> {}
            }
        }
    }
    // Joining the child job before reading mUserGroupsObj ensures any successful response has
    // already been stored.
    syncJob.join()

    val collected = FamilySharingRepo.mUserGroupsObj.value?.results
    if (collected?.isEmpty() == true) {
        FamilySharingRepo.mMemberProfile.value = emptyList()
        memberProfile.complete(emptyList())
    }

    val fetchedProfiles = service.fetchFSProfiles(collected)
    val currentUser = DataCache.get().currentProfile.value

    fetchedProfiles.sortBy { it.appUsersObj.username }
    // Both sorts are stable, so equal scores stay in username order: c(80), a(90), b(80) becomes
    // a(90), b(80), c(80).
    fetchedProfiles.sortByDescending { it.score.overall }

    var currentUserIndex: Int? = null
    var currentUserProfile: MemberProfile? = null

    // If several profiles match the current user's id, the last match wins.
    fetchedProfiles.forEachIndexed { index, profile ->
        if (currentUser != null && profile.appUsersObj.id == currentUser.shortUserId) {
            currentUserProfile = profile
            currentUserIndex = index
        }
    }

    // The signed-in user is moved to the top of the list
    currentUserIndex?.let { fetchedProfiles.removeAt(it) }
    currentUserProfile?.let { fetchedProfiles.add(0, it) }

    FamilySharingRepo.mMemberProfile.value = fetchedProfiles
    memberProfile.complete(fetchedProfiles)
}
