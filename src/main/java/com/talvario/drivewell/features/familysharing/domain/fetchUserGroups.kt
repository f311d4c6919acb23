/*
 * Fetches the user's groups from the caller-given links path and stores each Success payload in
 * the shared FamilySharingRepo holder.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import kotlinx.coroutines.flow.catch

internal suspend fun FetchFamilySharingUserUseCase.fetchUserGroups(links: String) {
    // catch covers only upstream errors from the service flow, so an exception raised inside
    // collect still reaches the caller.
    familySharingService.getUserGroups(links)
        .catch {
            // errors are ignored
        }.collect { userGroups ->
            if (userGroups is CommonResult.Success) {
                FamilySharingRepo.mUserGroupsObj.value = userGroups.data
            }
        }
}
