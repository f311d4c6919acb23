package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateShareProfileCollector(private val sharedP: CompletableDeferred<UserGroups.UserGroup>) :FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>> {

    override suspend fun emit(value: CommonResult<UserGroups.UserGroup, AppServerResponse>) {
        // A Success completes the deferred and an Error fails it with the raw body. Later results
        // are dropped, since complete returns false once done.
        if (value is CommonResult.Success) {
            sharedP.complete(value.data)
        } else if (value is CommonResult.Error) {
            sharedP.completeExceptionally(IllegalStateException(value.rawResponse.rawBody))
        }
    }
}
