/*
 * Builds the catch handler for the leave request, turning any upstream exception into an error
 * result whose detail holds the exception message.
 */
package com.talvario.drivewell.features.challenges.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

/**
 * The handler emits nothing downstream and only completes the deferred. If the deferred was
 * already completed, the error is dropped.
 */
fun leaveChallengeErrorHandler(
    challengeResponse: CompletableDeferred<CommonResult<String, ServerErrorResponse.ApiV1>>,
): suspend FlowCollector<CommonResult<String, ServerErrorResponse.ApiV1>>.(Throwable) -> Unit = { exception ->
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
