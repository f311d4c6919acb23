/*
 * Sends a PUT with dataParams to the given link through the shared pass-through requester and
 * emits one CommonResult into the calling flow. If the response code equals the PUT method's
 * success code, Gson parses the body into Groups and the result is Success. Any other code gives
 * an Error with the server's code and raw body, and a missing response gives an Error with HTTP
 * 500.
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
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.getInviteCode2(links: String, dataParams: String) {
    val passThruRequester = PassThroughManager.get().passThruRequester
    val response =
        passThruRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.PUT, links, null, null, dataParams, true)
    if (response != null) {
        CLog.i("FamilySharingSDKServiceHandler", "response :" + response.httpCode + " - get InviteCode ")
        // Only this exact value counts as success, so any other code, even another 2xx, takes the
        // Error branch.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.PUT.successHttpResponseCode) {
            // This call has no try block, so a parse exception leaves through the flow instead of
            // becoming an Error result.
            val userGroup: Groups = GsonBuilder().create().fromJson(response.response, Groups::class.java) as Groups
            emit(CommonResult.Success(userGroup))
        } else {
            val error = AppServerResponse()
            error.httpCode = response.httpCode
            error.rawBody = response.response
            emit(CommonResult.Error(error))
        }
    } else {
        val errorResponse =
            AppUtils2.errorResponse(
                "FamilySharingSDKServiceHandler",
                "Error unable to fetch Updated UserGroup data from server ",
            )
        // This is set after errorResponse returns, so collectors see 500 for a missing response.
        errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        errorResponse.rawBody = "Error unable to Updated UserGroup data from server"
        emit(CommonResult.Error(errorResponse))
    }
}
