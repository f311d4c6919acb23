/*
 * Turns a failure thrown by a challenge-details flow into an Error result and stores it in a
 * deferred, for use as the body of a flow's catch operator.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class JoinableChallengeErrorHandler(private val challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>) {
    suspend fun invoke(
        flowCollector: FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
        e: Throwable
    ) {
        // The result is built from the throwable's message alone, and this has no effect if the
        // deferred already holds a value.
        challengeResponse.complete(
            CommonResult.Error(ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail(e.message)))
        )
    }
}

/** The handler above as the catch operator takes it. */
internal fun joinableDetailsErrorHandler(
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
): suspend FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>>.(Throwable) -> Unit = { e ->
    JoinableChallengeErrorHandler(challengeResponse).invoke(this, e)
}
