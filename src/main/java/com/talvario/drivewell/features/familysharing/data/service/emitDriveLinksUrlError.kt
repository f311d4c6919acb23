/*
 * Emits a single CommonResult.Error whose response carries code 500 and a fixed empty-url message;
 * no request is made and nothing else is emitted.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.emitDriveLinksUrlError() {
    val appServerResponse =
        AppServerResponse().apply {
            httpCode = 500
            rawBody = "Error url is empty"
        }
    emit(CommonResult.Error(appServerResponse))
}
