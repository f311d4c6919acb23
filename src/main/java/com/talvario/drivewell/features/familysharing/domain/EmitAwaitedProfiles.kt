/*
 * Waits for the profile deferred, then emits its list to the collector as a single success result.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse>>.emitAwaitedProfiles(
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    // Suspends until another coroutine completes the deferred; an exceptional completion is
    // rethrown by await.
    val profiles = memberProfile.await()
    emit(CommonResult.Success(profiles))
}
