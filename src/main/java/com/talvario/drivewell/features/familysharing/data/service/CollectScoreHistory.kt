/*
 * Fetches score history from the given link with one GET through the shared pass-through requester
 * and emits one CommonResult into the calling flow. A reply carrying the GET success code is
 * parsed by Gson into ScoreHistoryResponse and emitted as Success. Any other code becomes an Error
 * holding that code and the raw body, and a missing reply becomes an Error with code 500.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResult<Any, AppServerResponse>>.collectScoreHistory(links: String) {
    val passthru = PassThroughManager.get().passThruRequester
    val response = passthru.synchronousRequest(
        PassThruRequester.REQUEST_METHOD.GET,
        links,
        null, null, null,
        true
    )
    // A null response is handled in the else branch below, so the flow still receives a result
    // when nothing comes back.
    if (response != null) {
        CLog.i("FamilySharingSDKServiceHandler", "response :${response.httpCode} - Received getScoreHistory ")
        if (response.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
            val gson = GsonBuilder().create()
            emit(
                CommonResult.Success(
                    gson.fromJson(
                        response.response,
                        ScoreHistoryResponse::class.java
                    )
                )
            )
        } else {
            val errorResponse = AppServerResponse()
            errorResponse.httpCode = response.httpCode
            errorResponse.rawBody = response.response
            emit(CommonResult.Error(errorResponse))
        }
    } else {
        val errorResponse =
            AppUtils2.errorResponse("FamilySharingSDKServiceHandler", "Error unable to fetch getScoreHistory data from server ")
        // The code is assigned after the helper builds the object, replacing any code it set, so a
        // missing reply always reaches consumers as 500.
        errorResponse.httpCode = 500
        errorResponse.rawBody = "Error unable to fetch getScoreHistory data from server"
        emit(CommonResult.Error(errorResponse))
    }
}
