/*
 * Emits a single Success holding the deferred's completed value, suspending collection until that
 * value is available.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<*, *>>.familySharingUserLocFlow(
    memberProfile: CompletableDeferred<*>,
) {
    emit(
        CommonResult.Success(
            memberProfile.await()
        )
    )
}
