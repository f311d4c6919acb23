/*
 * Wraps the deferred that the paging block completes in a cold flow: each collection suspends
 * until that result exists and then emits it as a single value.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.challenges.data.model.Challenge
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChallengePagesFlow(private val completion: CompletableDeferred<CommonResult<List<Challenge>, ServerErrorResponse.ApiV1>>) {
    fun pages(): Flow<Any?> = flow {
        emit(completion.await())
    }
}
