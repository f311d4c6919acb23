/*
 * Awaits the deferred profile list and emits it once as a success result, the same steps as
 * emitAwaitedProfiles.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse>>.emitAwaitedProfilesAfterSync(
    memberProfile: CompletableDeferred<List<MemberProfile>>
) {
    // Resumes only after the deferred is completed, for example by syncFamilySharingProfiles.
    val profiles = memberProfile.await()
    emit(CommonResult.Success(profiles))
}
