/*
 * Requests streak data from the given link with a single GET through the pass-through requester
 * and emits one result into the flow, following the same branches as the score-history collector.
 * Success-code replies are parsed into FSStreaks, other codes are forwarded as an Error with the
 * server's code and body, and a null reply becomes a 500 Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.collectStreaks(links: String) {
    val passthru = PassThroughManager.get().passThruRequester
    val response = passthru.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET,
        links,
        null, null, null,
        true
    )
    if (response != null) {
        CLog.i("FamilySharingSDKServiceHandler", "response :${response.httpCode} - Received getStreaks ")
        // Only an exact match on the GET success code counts, so any other code, including a
        // different 2xx, goes to the Error branch.
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            val gson = GsonBuilder().create()
            emit(CommonResult.Success(gson.fromJson(response.response, FSStreaks::class.java)))
        } else {
            // The raw body is passed on unparsed, so any server error text reaches the collector
            // as is.
            val errorResponse = AppServerResponse()
            errorResponse.httpCode = response.httpCode
            errorResponse.rawBody = response.response
            emit(CommonResult.Error(errorResponse))
        }
    } else {
        val errorResponse =
            AppUtils2.errorResponse("FamilySharingSDKServiceHandler", "Error unable to fetch getStreaks data from server ")
        errorResponse.httpCode = 500
        errorResponse.rawBody = "Error unable to fetch getStreaks data from server"
        emit(CommonResult.Error(errorResponse))
    }
}
