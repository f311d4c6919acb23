/*
 * Waits for the leave request's deferred result and emits it once into the extended flow
 * collector, turning a one-shot result into a flow value.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CommonResult<String, ServerErrorResponse.ApiV1>>.emitLeaveChallengeResult(
    challengeResponse: CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV1>>,
) {
    emit(challengeResponse.await())
}
