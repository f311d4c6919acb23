/*
 * Turns a flow of streak results into one value: each Success emission is passed to the deferred,
 * and anyone awaiting the deferred resumes with its data.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class StreaksCollector(
    private val streak: CompletableDeferred<FSStreaks>
) : FlowCollector<CommonResult<FSStreaks, AppServerResponse>> {
    override suspend fun emit(value: CommonResult<FSStreaks, AppServerResponse>) {
        (value as? CommonResult.Success)?.run {
            // complete returns false once the deferred is done, so only the first Success is kept;
            // failures are skipped.
            streak.complete(data)
        }
    }
}
