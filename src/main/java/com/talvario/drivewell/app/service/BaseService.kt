/*
 * Wraps the shared pass-through requester so that services can make blocking HTTP calls and get
 * typed results back. synchronousRequest runs its call inside a cold Flow, so nothing is sent
 * until the flow is collected, and it runs again on each collection. It emits a Gson-parsed
 * success when the status matches the method's success code. Otherwise it emits an ApiV1 error,
 * parsed from the body or built locally. Every catch rethrows CancellationException so that
 * coroutine cancellation is not turned into an error result. synchronousRequestGet is a plain
 * blocking GET that reports failure only through the HTTP code.
 */
package com.talvario.drivewell.app.service

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.app.ServerResponse
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.groups.GroupNetworkManager
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

open class BaseService {

    /**
     * Fetched once, when the instance is constructed, and shared by both request methods.
     */
    internal val passThroughManager: PassThroughManager = PassThroughManager.get()

    // Generalized function for handling API requests
    fun <T : Any> synchronousRequest(
        url: String,
        method: PassThruRequester.REQUEST_METHOD,
        queryParams: Map<String, String>? = null,
        body: String? = null,
        typeToken: TypeToken<T>,
        allowCache: Boolean = true
    ): Flow<CommonResult<T, ServerErrorResponse.ApiV1>> = flow {
        // An empty URL ends the flow before the requester is touched.
        if (url.isEmpty()) {
            emit(CommonResult.Error(ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail("Empty URL"))))
            return@flow
        }
        // Uses the runtime class, so the logs name the subclass that made the call.
        val TAG = this@BaseService.javaClass.simpleName
        val client = passThroughManager.getPassThruRequester()
        // Copies the caller's map so that adding the no-cache params never mutates it.
        var mQueryParams = mutableMapOf<String, String>()
        queryParams?.let { mQueryParams.putAll(it) }
        // Disable caching if needed
        if (!allowCache) {
            // Turning caching off does three things: it clears the HTTP cache, adds the no-cache
            // params, and passes allowCache on to the requester.
            passThroughManager.getPassThruRequester().clearHttpCache()
            mQueryParams.putAll(GroupNetworkManager.NO_CACHE_PARAMS)
        }
        try {
            // Make synchronous network request
            val passThruResponse = client.synchronousRequest(method, url, mQueryParams, null, body, allowCache)

            // A null response means the server was not reached; the ?: run branch below handles
            // it.
            passThruResponse?.let { response ->
                CLog.d(TAG, "Response: ${response.httpCode} data: ${response.response}")
                // Check response code
                if (response.httpCode == method.successHttpResponseCode) {
                    try {
                        val gson = GsonBuilder().create()
                        // An answer without a body (a DELETE's 204) is the empty text where text is asked for.
                        @Suppress("UNCHECKED_CAST")
                        val responseData: T = if (response.response.isNullOrEmpty() && typeToken.type == String::class.java) "" as T
                            else gson.fromJson(response.response, typeToken.type)

                        emit(CommonResult.Success(responseData))
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        CLog.e(TAG, "Response error in parsing data: ${e.message}")
                        // A body that cannot be parsed is reported with the HTTP code and a fixed
                        // message.
                        emit(CommonResult.Error(ServerErrorResponse.ApiV1(response.httpCode.toString(), ServerErrorResponse.ApiV1.Detail("Incorrect response data format!!"))))
                        return@flow
                    }
                } else {
                    CLog.e(TAG, "Error Response: ${response.httpCode} data: ${response.response}")
                    try {
                        val gson = GsonBuilder().create()
                        val errorResponse = gson.fromJson(response.response, ServerErrorResponse.ApiV1::class.java)
                        // Falls back to the HTTP code, so a 404 body without its own errorCode
                        // gets errorCode "404".
                        if (errorResponse.errorCode.isNullOrEmpty()) {
                            errorResponse.errorCode = response.httpCode.toString()
                        }
                        emit(CommonResult.Error(errorResponse))
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        CLog.e(TAG, "Problem in parsing error response data: ${e.message}")
                        // When the error body is not ApiV1 JSON, the raw body text becomes the
                        // detail.
                        emit(CommonResult.Error(ServerErrorResponse.ApiV1(response.httpCode.toString(), ServerErrorResponse.ApiV1.Detail(response.response))))
                        return@flow
                    }
                }
            } ?: run {
                CLog.e(TAG, "Error unable to fetch data from server ")
                emit(CommonResult.Error(ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail("Error unable to fetch data from server"))))
            }
        } catch (e: Exception) {
            // An exception from the requester becomes an error whose detail is the exception
            // message.
            if (e is CancellationException) throw e
            CLog.e(TAG, "Error: unable to fetch data from server ", e)
            emit(CommonResult.Error(ServerErrorResponse.ApiV1(detail = ServerErrorResponse.ApiV1.Detail(e.message))))
        }
    }

    /**
     * Sends no query params or body, passes false for caching, and treats only a 200 status as
     * success.
     */
    fun <T> synchronousRequestGet(
            path: String,
            responseType: Class<T>
    ): ServerResponse<T> {

        val queryParams = mutableMapOf<String, String>()

        val response = passThroughManager.getPassThruRequester().synchronousRequest(
            PassThruRequester.REQUEST_METHOD.GET,
            path,
            queryParams,
            null,
            null,
            false
        )

        if (response == null || response.httpCode != 200) {
            // A null response yields an Error with a null code.
            return ServerResponse.Error(response?.httpCode)
        } else {
            // Parse exceptions are not caught here, so they reach the caller.
            val responseData = Gson().fromJson(response.response, responseType)
            return ServerResponse.Success(responseData)

        }

    }
}
