/*
 * Sends a DELETE request for the given link through the shared pass-through requester and turns
 * the outcome into exactly one value emitted to the collector. If the response code equals
 * DELETE's success code, the family-card flag is set and Success("DELETED") is emitted. Any other
 * code emits Error with the server's code and body, or its error code string when the body carries
 * one. A null response emits Error with HTTP 500 and a fixed message.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject
import java.net.HttpURLConnection

internal suspend fun deleteAppGroupsRequest(
    collector: FlowCollector<CommonResult<Any, AppServerResponse>>,
    links: String?,
) {
    // The link is passed through as given, null included, with no other request inputs and the
    // final flag set to true.
    val groupObjectResponse = PassThroughManager.get()
        .passThruRequester
        .synchronousRequest(
            PassThruRequester.REQUEST_METHOD.DELETE,
            links,
            null,
            null,
            null,
            true
        )
    groupObjectResponse?.let {
        CLog.i(
            "FamilySharingSDKServiceHandler",
            "response :" + groupObjectResponse.httpCode + " - delete GroupObject "
        )
        if (it.httpCode == PassThruRequester.REQUEST_METHOD.DELETE.successHttpResponseCode) {
            // The flag is set before Success is emitted, so a collector reacting to Success
            // already sees it.
            FamilyUtils.setShouldShowFamilyCard(true)
            return collector.emit(CommonResult.Success("DELETED"))
        } else {
            val errorResponse = AppServerResponse()
            errorResponse.httpCode = groupObjectResponse.httpCode
            errorResponse.rawBody = it.response
            // the body is replaced by the server's error code string when the body carries one
            errorResponse.rawBody = runCatching {
                // JSONObject throws on text that is not JSON, and getString throws when the key is
                // missing; runCatching catches either and keeps the raw body. For example,
                // {"error_code_str":"X"} yields X, while a plain "Forbidden" body stays
                // "Forbidden".
                JSONObject(it.response).getString("error_code_str")
            }.getOrDefault(it.response)
            return collector.emit(
                CommonResult.Error(errorResponse)
            )
        }
    } ?: run {
        // After AppUtils2.errorResponse builds the response, its code and body are both set
        // explicitly, so the emitted values do not depend on that helper's defaults.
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
