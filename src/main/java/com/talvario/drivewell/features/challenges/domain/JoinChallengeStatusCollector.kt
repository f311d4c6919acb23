/*
 * Forwarding collector that marks each successful join result as ACTIVE_JOINED before passing the
 * same object to the wrapped downstream collector.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import com.talvario.drivewell.features.challenges.data.model.ChallengeStatus
import kotlinx.coroutines.flow.FlowCollector

internal class JoinChallengeStatusCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast: every T is assumed to be a CommonResult, and the status is set on the
        // object itself, not a copy.
        val result = value as CommonResult<Challenge, ServerErrorResponse.ApiV1>
        if (result is CommonResult.Success<Challenge>) {
            result.data.status = ChallengeStatus.ACTIVE_JOINED
        }
        downstream.emit(value)
    }
}
