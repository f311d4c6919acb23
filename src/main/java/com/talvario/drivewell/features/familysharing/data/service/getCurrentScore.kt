/*
 * Fetches a Score from the given URL with a GET through the shared pass-through requester and
 * reports the outcome to the collector as at most one CommonResult. The response code picks the
 * branch: the GET method's expected success code gives a parsed Success, any other code gives an
 * Error holding the server's code and body, and a null response gives a 500 Error.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any>.getCurrentScore(links: String) {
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
                "response :" + it.httpCode + " - Received CurrentScore "
            )
            // Success is an exact match on the GET method's own expected code, so every other
            // status takes the Error branch.
            if (it.httpCode == PassThruRequester.REQUEST_METHOD.GET.successHttpResponseCode) {
                // A body Gson cannot parse is not caught here, so the exception reaches the flow's
                // collector and nothing is emitted.
                val score: Score = GsonBuilder().create().fromJson(it.response, Score::class.java)
                emit(CommonResult.Success(score))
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
                    // Reached only when the requester returns null; these values replace whatever
                    // errorResponse set on the returned object.
                    this.httpCode = 500
                    this.rawBody = "Error unable to fetch CurrentScore data from server"
                }
        )
    )

}
