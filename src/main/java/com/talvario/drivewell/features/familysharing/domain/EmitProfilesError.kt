/*
 * Emits one error result carrying the given server response, which may be null, to the profile
 * flow collector.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<List<MemberProfile>, AppServerResponse?>>.emitProfilesError(
    response: AppServerResponse?
) {
    emit(CommonResult.Error(response))
}
