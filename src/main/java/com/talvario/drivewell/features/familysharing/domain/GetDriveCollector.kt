/*
 * Completes the drive deferred with the data of a success result and ignores all other results.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

class GetDriveCollector(private val drive: CompletableDeferred<DriveObj?>) :
    FlowCollector<CommonResult<DriveObj, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<DriveObj, AppServerResponse>) {
        if (value is CommonResult.Success) {
            // Only the first success counts, because complete does nothing on an already completed
            // deferred.
            drive.complete(value.data)
        }
    }
}
