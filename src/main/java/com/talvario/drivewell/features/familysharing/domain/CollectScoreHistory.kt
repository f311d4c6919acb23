/*
 * Feeds a successful score history response into a deferred so a coroutine awaiting it can
 * continue.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred

internal fun collectScoreHistory(
    result : CommonResult<ScoreHistoryResponse, out AppServerResponse>,
    scoreList : CompletableDeferred<Any?>
) {
    // Non-success results are skipped, and the deferred stays pending.
    if (result is CommonResult.Success) {
        // A second call after completion is ignored, so the first successful response is kept.
        scoreList.complete(result.data)

    }
}
