/*
 * Emits a single 500 Error whose body reports an empty URL, and no request is attempted.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.emitStreaksUrlError() {
    val errorResponse = AppServerResponse().apply {
        // Code 500 matches the collectors' no-response case.
        httpCode = 500
        rawBody = "Error url is empty"
    }
    emit(CommonResult.Error(errorResponse))
}
