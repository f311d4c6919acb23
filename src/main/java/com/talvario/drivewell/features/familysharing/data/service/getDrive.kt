/*
 * Fetches a DriveObj from the given URL with a GET through the shared pass-through requester and
 * reports the outcome to the collector. A success code with a parsable, non-null body yields
 * Success. A non-success code, a body that fails to parse, or a parse that returns null all yield
 * an Error carrying the server's code and raw body. A null response from the requester yields an
 * Error with code 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits at most one CommonResult per call; a body that fails to parse emits an Error.
 */
suspend fun FlowCollector<Any>.getDrive(links: String) {
    // A null return from the requester skips the let block and falls through to the fallback Error
    // at the end.
    PassThroughManager.get().passThruRequester.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET,
        links,
        null,
        null,
        null,
        true
    )
        ?.let {
            CLog.i("FamilySharingSDKServiceHandler", "response :" + it.httpCode + " - Received Drive ")

            if (it.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                // Unlike the score and links fetchers, a parse failure is caught and logged,
                // and collectors get an Error holding the server's code and raw body.
                val drive: DriveObj? = try {
                    GsonBuilder().create().fromJson(it.response, DriveObj::class.java)

                } catch (e: Exception) {
                    CLog.e("FamilySharingSDKServiceHandler","response Error in parsing getDrive:"+e.message)
                    null
                }
                // drive is also null when Gson returns null, as it does for an empty body, so that
                // case takes the same Error path as a parse failure.
                if (drive != null) {
                    emit(CommonResult.Success(drive))
                } else {
                    emit(CommonResult.Error(AppServerResponse().apply {
                        httpCode = it.httpCode
                        rawBody = it.response
                    }))
                }
            } else {
                // Non-success codes are passed through unchanged, so collectors see the server's
                // own status and body.
                val appServerResponse = AppServerResponse().apply {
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
                    // The fixed code 500 and text overwrite what errorResponse set, so by code
                    // alone collectors cannot tell this case from a server that answered 500.
                    this.httpCode = 500
                    this.rawBody = "Error unable to fetch CurrentScore data from server"
                }
        )
    )
}
