/*
 * Bridges a flow of app-user results to a CompletableDeferred, completing it with the data of
 * success results and dropping all others.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class GetAppUsersCollector(private val appUsers: CompletableDeferred<AppUsersObj?>) :
    FlowCollector<CommonResult<AppUsersObj, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<AppUsersObj, AppServerResponse>) {
        if (value is CommonResult.Success) {
            // complete has effect only once, so the first success wins and later ones are ignored;
            // without any success the deferred stays pending.
            appUsers.complete(value.data)
        }
    }

}
