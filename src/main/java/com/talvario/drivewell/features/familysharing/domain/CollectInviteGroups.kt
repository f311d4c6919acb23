/*
 * Completes the shared deferred with the groups from a successful result, which resumes any
 * coroutine awaiting that deferred.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred

internal fun collectInviteGroups(
    result : CommonResult<Groups, out AppServerResponse>,
    groupData : CompletableDeferred<Any?>
) {
    // Other results leave the deferred incomplete, so anything awaiting it stays suspended.
    if (result is CommonResult.Success) {
        groupData.complete(result.data)
    }
}
