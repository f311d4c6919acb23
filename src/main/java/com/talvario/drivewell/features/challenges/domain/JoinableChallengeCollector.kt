/*
 * Adapts a deferred into a flow collector, so whatever result is emitted completes the deferred;
 * the factory below just builds one.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class JoinableChallengeCollector(private val challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>) :
    FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>> {
    override suspend fun emit(value: CommonResult<Challenge, ServerErrorResponse.ApiV1>) {
        // Only the first value counts, since complete returns false once the deferred already
        // holds a value, so later emissions change nothing.
        challengeResponse.complete(value)
    }
}

internal fun joinableDetailsCollector(
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
) = JoinableChallengeCollector(challengeResponse)
