/*
 * Turns a flow of last-location results into one value by completing the shared deferred from the
 * first Success emission, which resumes any coroutine awaiting it.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class UsersLocationCollector(
    private val usersLocation: CompletableDeferred<LastLocation>
) : FlowCollector<CommonResult<LastLocation, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<LastLocation, AppServerResponse>) {
        (value as? CommonResult.Success)?.run {
            // Later Success values are ignored because the deferred is already complete, and a
            // flow with no Success leaves awaiters suspended.
            usersLocation.complete(data)
        }
    }
}
