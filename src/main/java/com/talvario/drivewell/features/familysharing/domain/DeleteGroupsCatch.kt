/*
 * Turns a Throwable into an Error result for a group-deletion stream whose success payload is a
 * String.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteGroupsCatch {

    suspend operator fun invoke(flow : FlowCollector<CommonResult<String, AppServerResponse>>, e: Throwable){
        val appServerResponse = AppServerResponse()
        appServerResponse.httpCode = 500
        // A null message yields the body text "null".
        appServerResponse.rawBody = e.message.toString()
        flow.emit(CommonResult.Error(appServerResponse))
    }

}
