/*
 * Resolves a waiting deferred with the score when the result is a success, resuming whoever awaits
 * it.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred

internal fun collectScore(
    result : CommonResult<Score, out AppServerResponse>,
    score : CompletableDeferred<Any?>
) {

    // A failed result leaves the deferred unresolved, so its awaiters keep suspending.
    if (result is CommonResult.Success) {
        score.complete(result.data)

    }
}
