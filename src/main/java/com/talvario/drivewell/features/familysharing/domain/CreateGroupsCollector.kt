package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class CreateGroupsCollector(private val sharedP : CompletableDeferred<Groups.Group>) : FlowCollector<CommonResult<Groups.Group, AppServerResponse>> {

    override suspend fun emit(result: CommonResult<Groups.Group, AppServerResponse>) {
        if (result is CommonResult.Success) {
            // Only the first Success completes the deferred; later complete calls are ignored, and
            // an Error fails it with the raw body.
            sharedP.complete(result.data)
        } else if (result is CommonResult.Error) {
            sharedP.completeExceptionally(IllegalStateException(result.rawResponse.rawBody))
        }
    }
}
