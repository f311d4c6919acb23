/*
 * Fetches profile fields with a GET to the given link through the shared pass-through requester
 * and emits one CommonResult into the calling flow. If the response code equals the GET method's
 * success code, Gson parses the body into ProfileFields and the result is Success. Any other code
 * gives an Error with the server's code and raw body, and a missing response gives an Error with
 * HTTP 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.getProfileFields2(links: String) {
    val passThruRequester = PassThroughManager.get().passThruRequester
    val response =
        passThruRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, links, null, null, null, true)
    if (response != null) {
        CLog.i("FamilySharingSDKServiceHandler", "response :" + response.httpCode + " - Received ProfileFields ")
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            // This call is not wrapped in try, so a parse exception, or a null from Gson that
            // fails the non-null cast, leaves the flow as an exception instead of an Error result.
            val profileFields: ProfileFields = GsonBuilder().create().fromJson(response.response, ProfileFields::class.java) as ProfileFields
            emit(CommonResult.Success(profileFields))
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
                "Error unable to fetch ProfileFields data from server ",
            )
        errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        errorResponse.rawBody = "Error unable to fetch ProfileFields data from server"
        emit(CommonResult.Error(errorResponse))
    }
}
