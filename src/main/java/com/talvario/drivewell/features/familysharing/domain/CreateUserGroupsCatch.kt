/*
 * Wraps a Throwable from a user-group creation stream into an Error result carrying a made-up
 * AppServerResponse.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreateUserGroupsCatch {

    /**
     * A throw reaches the collector as an Error result.
     */
    suspend operator fun invoke(flow : FlowCollector<CommonResult<UserGroups.UserGroup, AppServerResponse>>,e :Throwable){
        val appServerResponse = AppServerResponse()
        // Every caught failure gets 500, whatever its type, and a null message is stored as the
        // text "null".
        appServerResponse.httpCode = 500
        appServerResponse.rawBody = e.message.toString()
        flow.emit(CommonResult.Error(appServerResponse))
    }
}
