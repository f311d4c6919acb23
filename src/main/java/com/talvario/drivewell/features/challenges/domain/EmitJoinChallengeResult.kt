/*
 * Suspends until the join request's deferred result is completed, then forwards that single result
 * to the flow collector this function extends.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>>.emitJoinChallengeResult(
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
) {
    // If the deferred is never completed, this call stays suspended and nothing is emitted.
    emit(challengeResponse.await())
}
