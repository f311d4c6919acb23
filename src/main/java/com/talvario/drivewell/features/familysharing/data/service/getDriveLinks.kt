/*
 * Fetches DriveLinks from the given URL with a GET through the shared pass-through requester and
 * emits the outcome as a CommonResult. The response code picks the branch: the GET method's
 * expected success code gives a parsed Success, any other code gives an Error holding the server's
 * code and body, and a null response gives a 500 Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.getDriveLinks(links: String) {

    // A null return from the requester skips the let block and is handled by the fallback emit
    // below.
    PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET,
        links,
        null,
        null,
        null,
        true
    )

        ?.let {
            CLog.i(
                "FamilySharingSDKServiceHandler",
                "response :" + it.httpCode + " - Received DriveLinks "
            )
            if (it.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                // A parse exception escapes to the collector without any emit; if Gson returns
                // null, as it does for an empty body, the non-null declared type makes this
                // assignment throw.
                val driveLinks: DriveLinks =
                    GsonBuilder().create().fromJson(it.response, DriveLinks::class.java)
                emit(CommonResult.Success(driveLinks))
            } else {
                val appServerResponse =
                    AppServerResponse().apply {
                        httpCode = it.httpCode
                        rawBody = it.response
                    }
                emit(CommonResult.Error(appServerResponse))
            }

        } ?: emit(
        CommonResult.Error(
            AppUtils2.errorResponse(
                "FamilySharingSDKServiceHandler",
                "Error unable to fetch CurrentScore data from server "
            )
                .apply {
                    // Used only when the requester returns null; the 500 and fixed text replace
                    // what errorResponse put on the object.
                    this.httpCode = 500
                    this.rawBody = "Error unable to fetch CurrentScore data from server"
                }
        )
    )

}
