/*
 * Collects leave-request results into a deferred and, on success, signals the repository to
 * refetch both joined and joinable challenges.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.domain.repo.ChallengesRepo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * Serves as the terminal collector in leaveChallengeAndCollect. Only its first emission completes
 * the deferred.
 */
class LeaveChallengeResultCollector(
    private val challengeResponse: CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV1>>,
) : FlowCollector<CommonResult<String, ServerErrorResponse.ApiV1>> {
    override suspend fun emit(value: CommonResult<String, ServerErrorResponse.ApiV1>) {
        // The deferred is completed before the refetch emits, so a waiting caller can resume even
        // while those emits suspend.
        challengeResponse.complete(value)
        (value as? CommonResult.Success)?.let {
            // Force a refetch of joined and joinable challenges
            ChallengesRepo.forceFetchActiveJoinedData.emit(true)
            ChallengesRepo.forceFetchActiveJoinableData.emit(true)
        }
    }
}
