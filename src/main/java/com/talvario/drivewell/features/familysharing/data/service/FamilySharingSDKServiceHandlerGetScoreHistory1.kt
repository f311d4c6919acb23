/*
 * Emits one Error result with HTTP 500 and the body "Error url is empty" into the calling flow,
 * without making any request.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.getScoreHistory1() {
    val error = AppServerResponse()
    error.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    error.rawBody = "Error url is empty"
    emit(CommonResult.Error(error))
}
