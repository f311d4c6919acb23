/*
 * Emits one CommonResult.Error with an AppServerResponse set to code 500 and a fixed empty-url
 * message; the collector receives nothing else.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitInviteCodeUrlError() {
    val appServerResponse =
        AppServerResponse().apply {
            httpCode = 500
            rawBody = "Error url is empty"
        }
    emit(CommonResult.Error(appServerResponse))
}
