/*
 * Emits one CommonResult.Error whose AppServerResponse carries HTTP 500 and a fixed empty-URL
 * message, without making any network request.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

internal suspend fun getCurrentScoreEmptyUrl(collector: FlowCollector<CommonResult<Any, AppServerResponse>>) {
    val errorResponse = AppServerResponse()
    errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
    errorResponse.rawBody = "Error url is empty"
    // Because it emits an error rather than throwing, the caller's flow still completes normally.
    return collector.emit(CommonResult.Error(errorResponse))
}
