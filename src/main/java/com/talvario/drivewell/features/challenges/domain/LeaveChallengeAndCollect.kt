/*
 * Sends a leave request that puts the challenge id in the URL path, and completes one deferred
 * through both the error handler and the result collector.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.catch

suspend fun ChallengeUseCase.leaveChallengeAndCollect(
    challengeId: Int,
    challengeResponse: CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV1>>,
) {
    // For example, id 12 gives the path "/api/v1/user_challenges/12".
    val responseFlow = challengeService.leaveChallenge("/api/v1/user_challenges/$challengeId")
    responseFlow
        .catch(leaveChallengeErrorHandler(challengeResponse))
        .collect(LeaveChallengeResultCollector(challengeResponse))
}
