/*
 * Completes a deferred with the first successful drive-links result so another coroutine can await
 * it.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class DriveLinkCollector(private val driveLink: CompletableDeferred<DriveLinks>) :
    FlowCollector<CommonResult<DriveLinks, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<DriveLinks, AppServerResponse>) {
        // Non-success results are ignored; complete succeeds only once, so the first success wins
        // and later ones are dropped.
        if (value is CommonResult.Success) {
            driveLink.complete(value.data)
        }
    }
}
