/*
 * Fetches one challenge's details and routes the outcome into a shared deferred. Failures go
 * through joinableDetailsErrorHandler, while successes are marked joinable and then handed to
 * joinableDetailsCollector. invoke returns only after that fetch has been collected to the end.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

internal class JoinableChallengeDetailsLauncher(
    private val challengeId: Int,
    private val challengeUseCase: ChallengeUseCase,
    private val challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The async is awaited at once, so invoke suspends until collection finishes, and any
        // failure inside is rethrown by await.
        scope.async {
            // For challengeId 42 the requested path is "/api/v1/challenges/42".
            challengeUseCase.challengeService.getChallengeDetails("/api/v1/challenges/$challengeId")
                .catch(joinableDetailsErrorHandler(challengeResponse))
                .map<CommonResult<Challenge, ServerErrorResponse.ApiV1>, CommonResult<Challenge, ServerErrorResponse.ApiV1>> { result ->
                    // A successfully fetched challenge is marked as joinable
                    if (result is CommonResult.Success) {
                        result.data.status = ChallengeStatus.ACTIVE_JOINABLE
                    }
                    result
                }
                .collect(joinableDetailsCollector(challengeResponse))
        }.await()
    }
}
