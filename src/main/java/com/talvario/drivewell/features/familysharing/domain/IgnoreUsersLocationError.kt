/*
 * Takes a location flow's collector and the thrown cause, the same pair a Flow.catch handler
 * receives, and emits nothing, so the failure ends quietly.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ignoreUsersLocationError(
    collector: FlowCollector<CommonResult<LastLocation, AppServerResponse>>,
    cause: Throwable
) {

}
