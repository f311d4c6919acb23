/*
 * Sends a join request for a challenge and reports its outcome through a caller-supplied deferred,
 * which emitJoinChallengeResult can await and emit. A failure in the response flow becomes an
 * error result carrying the exception message. A successful result also signals the repository to
 * refetch both joined and joinable challenges.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.json.JSONObject

suspend fun ChallengeUseCase.joinChallengeAndCollect(
    challengeId: Int,
    challengeResponse: CompletableDeferred<CommonResult<Challenge, ServerErrorResponse.ApiV1>>,
) {
    // The body is a JSON object with the single key challenge_id; for example, id 7 gives
    // {"challenge_id":7}.
    val body = JSONObject()
        .put("challenge_id", challengeId)
        .toString()
    val responseFlow = challengeService.joinChallenge("/api/v1/user_challenges", body)
    // The deferred is completed only by its first completion, so a later emission or later error
    // is ignored.
    responseFlow
        .catch { exception ->
            challengeResponse.complete(
                CommonResult.Error(
                    ServerErrorResponse.ApiV1(
                        detail = ServerErrorResponse.ApiV1.Detail(
                            exception.message
                        ),
                    ),
                ),
            )
        }
        .map { result -> result }
        .collect { result ->
            challengeResponse.complete(result)
            // Refetch signals are sent only after the deferred is completed, and only for success.
            if (result is CommonResult.Success) {
                ChallengesRepo.forceFetchActiveJoinedData.emit(true)
                ChallengesRepo.forceFetchActiveJoinableData.emit(true)
            }
        }
}
