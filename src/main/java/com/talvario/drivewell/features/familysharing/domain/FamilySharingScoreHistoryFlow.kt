/*
 * Suspends the collector until the deferred completes, then emits exactly one Success wrapping its
 * value; a failed deferred throws instead.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<CommonResult<*, *>>.familySharingScoreHistoryFlow(
    memberProfile: CompletableDeferred<*>,
) {
    emit(
        CommonResult.Success(
            memberProfile.await()
        )
    )
}
