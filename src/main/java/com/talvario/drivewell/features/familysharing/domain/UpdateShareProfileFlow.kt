/*
 * Wraps a shared CompletableDeferred as a cold flow: each collection suspends until the deferred
 * is completed elsewhere, then emits its value once as a Success.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class UpdateShareProfileFlow(private val sharedP: CompletableDeferred<UserGroups.UserGroup>) {
    operator fun invoke(): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        return flow{
            // If the deferred was completed exceptionally, await rethrows that error and the flow
            // fails without emitting.
            val result = sharedP.await()
            emit(CommonResult.Success(result))
        }
    }
}
