/*
 * Returns a Flow.catch action that turns a failure raised while joining a challenge into a
 * CommonResult.Error and completes the shared deferred with it rather than emitting downstream.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal fun joinChallengeErrorHandler(
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
): suspend FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>>.(Throwable) -> Unit {
    return { e ->
        val errorResult = CommonResult.Error(
            rawResponse = ServerErrorResponse.ApiV1(
                detail = ServerErrorResponse.ApiV1.Detail(
                    description = e.message
                )
            )
        )
        // If the deferred already holds a result, complete returns false and this error is
        // dropped.
        challengeResponse.complete(errorResult)
    }
}
