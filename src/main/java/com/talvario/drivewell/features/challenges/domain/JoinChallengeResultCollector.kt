/*
 * Terminal collector for a join-challenge response: it reacts to the single result, then completes
 * the shared deferred that a waiting caller reads. A success asks ChallengesRepo to refetch both
 * joined and joinable active data, and an error coded "400" gets a localized description in place.
 * Every value, changed or not, is passed on through the deferred.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.R
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class JoinChallengeResultCollector(
    private val challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
    private val challengeUseCase: ChallengeUseCase,
) : FlowCollector<CommonResult<Challenge, ServerErrorResponse.ApiV1>> {
    override suspend fun emit(value: CommonResult<Challenge, ServerErrorResponse.ApiV1>) {
        when (value) {
            is CommonResult.Success<*> -> {
                // Both signals are sent before complete below, so the refetch request comes before
                // any awaiter resumes.
                ChallengesRepo.forceFetchActiveJoinedData.emit(true)
                ChallengesRepo.forceFetchActiveJoinableData.emit(true)
            }
            is CommonResult.Error -> when (value.rawResponse.errorCode) {
                "400" -> {
                    // Only errorCode "400" gets the local message; other errors keep the server's
                    // description.
                    value.rawResponse.detail.description =
                        challengeUseCase.context.getString(R.string.challenge_join_400_error)
                }
            }
            else -> {}
        }
        challengeResponse.complete(value)
    }
}
