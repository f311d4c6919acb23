/*
 * Sends one Error into the flow with code 500 and the body "Error url is empty", then returns
 * without fetching anything.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.emitUserGroupsUrlError() {
    val errorResponse = AppServerResponse().apply {
        // This 500 matches the collectors' no-reply code.
        httpCode = 500
        rawBody = "Error url is empty"
    }
    emit(CommonResult.Error(errorResponse))
}
