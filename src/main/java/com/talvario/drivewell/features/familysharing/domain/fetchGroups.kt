/*
 * Fetches the app groups from a fixed path and writes each Success payload into the shared
 * FamilySharingRepo group holder.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import kotlinx.coroutines.flow.catch

internal suspend fun FetchFamilySharingUserUseCase.fetchGroups() {
    familySharingService.getAppGroups("/api/v1/groups/")
        .catch {
            // errors are ignored
        }
        .collect { group ->
            if (group is CommonResult.Success) {
                // A later Success overwrites an earlier one, and failed results leave the previous
                // value in place.
                FamilySharingRepo.mGroupObj.value = group.data
            }
        }
}
