/*
 * Fetches groups with a GET request through the shared pass-through requester and emits exactly
 * one CommonResult to the collector. If the code equals GET's success code, Gson parses the body
 * into Groups and Success is emitted. Any other code emits Error holding the server's code and its
 * raw body unchanged. A null response emits Error with HTTP 500 and a fixed message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

internal suspend fun getAppGroupsRequest(
    collector: FlowCollector<CommonResult<Any, AppServerResponse>>,
    links: String?,
) {
    val groupObjectResponse = PassThroughManager.get()
        .passThruRequester
        .synchronousRequest(
            PassThruRequester.REQUEST_METHOD.GET,
            links,
            null,
            null,
            null,
            true
        )
    groupObjectResponse?.let {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + groupObjectResponse.httpCode + " - Received GroupObject "
        )
        if (it.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            // A new Gson instance is built on each call. A malformed body makes fromJson throw,
            // and an empty body makes it return null so the cast throws. Neither exception is
            // caught here, so both reach the flow instead of becoming an Error result.
            val groupObj = GsonBuilder()
                .create().fromJson(it.response, Groups::class.java) as Groups
            return collector.emit(CommonResult.Success(groupObj))
        } else {
            val errorResponse = AppServerResponse()
            errorResponse.httpCode = groupObjectResponse.httpCode
            // Unlike the delete request, the body is not searched for an error code string and is
            // passed on as received.
            errorResponse.rawBody = it.response
            return collector.emit(
                CommonResult.Error(errorResponse)
            )
        }
    } ?: run {
        val errorResponse = AppUtils2.errorResponse(
            "FamilySharingSDKServiceHandler",
            "Error unable to fetch GroupObject data from server "
        )
        errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        errorResponse.rawBody = "Error unable to fetch GroupObject data from server"
        return collector.emit(
            CommonResult.Error(errorResponse)
        )
    }
}
