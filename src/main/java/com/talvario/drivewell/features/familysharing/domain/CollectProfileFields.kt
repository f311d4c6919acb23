/*
 * Publishes profile fields from a successful result into a deferred that another coroutine can
 * await.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred

internal fun collectProfileFields(
    result : CommonResult<ProfileFields, out AppServerResponse>,
    profileFields : CompletableDeferred<Any?>
) {

    // Non-success results are dropped here, and the deferred stays open.
    if (result is CommonResult.Success) {
        // complete has no effect once the deferred is already completed, so the first success
        // wins.
        profileFields.complete(result.data)

    }
}
