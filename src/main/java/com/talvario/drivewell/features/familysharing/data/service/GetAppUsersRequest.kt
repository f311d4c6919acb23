/*
 * Fetches app users with a GET request to the given endpoint through the shared pass-through
 * requester and emits exactly one CommonResult to the collector. If the code equals GET's success
 * code, Gson parses the body into AppUsersObj and Success is emitted. Any other code emits Error
 * with the server's code and raw body. A null response emits Error with HTTP 500 and a fixed
 * message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector
import java.net.HttpURLConnection

internal suspend fun getAppUsersRequest(
    collector: FlowCollector<CommonResult<Any, AppServerResponse>>,
    appUsersEndPoint: String?,
) {
    val passThruResponse = PassThroughManager.get()
        .passThruRequester
        .synchronousRequest(
            PassThruRequester.REQUEST_METHOD.GET,
            appUsersEndPoint,
            null,
            null,
            null,
            true
        )
    passThruResponse?.let {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + passThruResponse.httpCode + " - Received AppUsers "
        )
        if (it.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            // A malformed body makes fromJson throw, and an empty body yields null so the cast
            // throws. Neither case is caught here, so both propagate from the flow instead of
            // being emitted as Error.
            val appUsersObj = GsonBuilder().create()
                .fromJson(it.response, AppUsersObj::class.java) as AppUsersObj
            return collector.emit(CommonResult.Success(appUsersObj))
        } else {
            val errorResponse = AppServerResponse()
            errorResponse.httpCode = passThruResponse.httpCode
            // The body is copied as received, with no extraction of an error code string.
            errorResponse.rawBody = it.response
            return collector.emit(
                CommonResult.Error(errorResponse)
            )
        }
    } ?: run {
        // The message passed to the helper keeps a trailing space, while the rawBody set below
        // drops it.
        val errorResponse = AppUtils2.errorResponse(
            "FamilySharingSDKServiceHandler",
            "Error unable to fetch AppUsers data from server "
        )
        errorResponse.httpCode = HttpURLConnection.HTTP_INTERNAL_ERROR
        errorResponse.rawBody = "Error unable to fetch AppUsers data from server"
        return collector.emit(
            CommonResult.Error(errorResponse)
        )
    }
}
