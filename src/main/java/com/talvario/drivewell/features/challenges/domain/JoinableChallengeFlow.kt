/*
 * Wraps the shared deferred as a cold flow: each collector suspends until the join or details step
 * completes it, then receives that one result.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun joinableChallengeFlow(
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
): Flow<CommonResult<Challenge, ServerErrorResponse.ApiV1>> = flow {
    emit(challengeResponse.await())
}
