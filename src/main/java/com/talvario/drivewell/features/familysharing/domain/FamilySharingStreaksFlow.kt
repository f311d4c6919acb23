/*
 * Waits for the deferred's value and emits it once, wrapped in Success; the collector stays
 * suspended until then.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<*, *>>.familySharingStreaksFlow(
    memberProfile: CompletableDeferred<*>,
) {
    emit(
        CommonResult.Success(
            memberProfile.await()
        )
    )
}
