/*
 * Fetches the last location with a GET to the given link through the shared pass-through requester
 * and emits exactly one CommonResult into the calling flow. The body is parsed only when the
 * response code equals the GET method's success code, and a parsed LastLocation becomes Success. A
 * parse failure, any other code or a missing response each end as Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.getLocation2(links: String) {
    val passThruRequester = PassThroughManager.get().passThruRequester
    val response =
        passThruRequester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, links, null, null, null, true)
    if (response != null) {
        CLog.i("FamilySharingSDKServiceHandler", "response :" + response.httpCode + " - Received Location ")
        // Any code other than the GET success value skips parsing and reports the server's code
        // and body.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            // A parse failure is logged and emitted as an Error with the server's code and raw body.
            val lastLocation: LastLocation? = try {
                GsonBuilder().create().fromJson(response.response, LastLocation::class.java) as LastLocation
            } catch (e: Exception) {
                CLog.e("FamilySharingSDKServiceHandler" ,"response Error in parsing getLocation:"+e.message)
                null
            }
            // lastLocation is null only when the catch ran, because a null from Gson fails the
            // non-null cast and throws inside the try.
            if (lastLocation != null) {
                emit(CommonResult.Success(lastLocation))
            } else {
                // This keeps the response's success code, so a collector can see a 2xx code inside
                // an Error when the body could not be parsed.
                val error = AppServerResponse()
                error.httpCode = response.httpCode
                error.rawBody = response.response
                emit(CommonResult.Error(error))
            }
        }else {
            val error = AppServerResponse()
            error.httpCode = response.httpCode
            error.rawBody = response.response
            emit(CommonResult.Error(error))
        }
    } else {
        val errorResponse =
            AppUtils2.errorResponse(
                "FamilySharingSDKServiceHandler",
                "Error unable to fetch CurrentScore data from server ",
            )
        // A missing response is reported as HTTP 500 with a fixed body, set after errorResponse
        // returns.
        errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        errorResponse.rawBody = "Error unable to fetch CurrentScore data from server"
        emit(CommonResult.Error(errorResponse))
    }
}
