/*
 * Fetches tag properties with a pass-through GET request and turns the reply into a CommonResult.
 * If the reply's HTTP code matches the GET method's success code, Gson parses the JSON body into
 * TagProperties. A null reply, any other code or a thrown exception becomes an Error, and
 * getErrorResponse builds the AppServerResponse it carries.
 */
package com.talvario.drivewell.features.alertCards.data.repository

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.alertCards.data.model.remote.TagProperties
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder

class AlertCardRepositoryImpl : AlertCardRepository {

    companion object{
        const val TAG = "AlertCardRepositoryImpl"
        const val ERROR_HTTP_CODE = 500
    }

    /**
     * Builds the Error result for every failure path. With no arguments it uses code 500 and a
     * generic body. A non-success reply still gets 500, not the server's own code, with the body
     * "Unable to fetch tag properties".
     */
    private fun getErrorResponse(errorCode: Int? = null,message: String? = null) : CommonResult.Error<AppServerResponse> {
        val errorResult = AppServerResponse()
        errorResult.httpCode = errorCode ?: 500
        errorResult.rawBody = message ?: "Error, unable to get response from server"

        return CommonResult.Error(errorResult)
    }

    override fun getTagProperties(url: String, dataParams: String): CommonResult<TagProperties, AppServerResponse> {
        return try {
            val passThruRequester = PassThroughManager.get().passThruRequester
            val protocol = PassThruRequester.REQUEST_METHOD.GET
            val response = passThruRequester.synchronousRequest(
                protocol,
                url,
                null,
                null,
                dataParams,
                true,
            )
            return if (response != null) {
                CLog.i(TAG, "response :${response.httpCode} - Received Tag Properties ${response.response}")
                // Success is decided by the code the GET method reports as its success code, not
                // by a 2xx range, so any other code takes the error path.
                if (response.httpCode == protocol.getSuccessHttpResponseCode()) {
                    // A body that isn't valid JSON for TagProperties makes Gson throw, and the
                    // catch below turns that into the default error.
                    val data = GsonBuilder().create()
                        .fromJson(response.response, TagProperties::class.java)
                    CommonResult.Success(data)
                } else {
                    getErrorResponse(message = "Unable to fetch tag properties")
                }
            } else {
                getErrorResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CLog.e(TAG, "Exception while fetching tag properties: $e")
            getErrorResponse()
        }
    }
}
