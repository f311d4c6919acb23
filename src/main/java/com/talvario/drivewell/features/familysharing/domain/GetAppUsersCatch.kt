/*
 * Flow error handler for app-user results; it emits nothing to the collector it receives, so the
 * flow ends without a value.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

class GetAppUsersCatch {
    // Errors are ignored.
    suspend operator fun invoke(it: FlowCollector<CommonResult<AppUsersObj, AppServerResponse>>, e: Throwable) {}
}
