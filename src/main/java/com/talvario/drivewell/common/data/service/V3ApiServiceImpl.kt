package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.fromJson
import com.talvario.drivewell.common.util.isSuccessCodeFor
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @see ApiService
 *
 * ApiService for API V3
 */
class V3ApiServiceImpl(private val passThruRequester: PassThruRequester) : ApiService {
    /**
     * Request for API V3, emitted as a cold flow
     * */
    override fun <T : Any> synchronousRequest(
        url: String,
        method: PassThruRequester.REQUEST_METHOD,
        queryParams: Map<String, String>?,
        body: String?,
        typeToken: TypeToken<T>,
        forceRefresh: Boolean
    ): Flow<CommonResult<T, ServerErrorResponse.ApiV3>> = flow {
        // Same early exit as V1, but the text goes in errorMessage. No request or cache clear happens.
        if (url.isEmpty()) {
            emit(
                CommonResult.Error(
                    ServerErrorResponse.ApiV3(
                        errorMessage = "Empty URL"
                    )
                )
            )
            return@flow
        }
        // Must come before the request so a forced refresh does not get cached data. This repeats
        // on every collection.
        if (forceRefresh) {
            passThruRequester.clearHttpCache()
        }
        val urlTag = javaClass.simpleName
        try {
            val httpResponse =
                passThruRequester.synchronousRequest(method, url, queryParams, null, body, false)
            if (httpResponse != null) {
                CLog.d(urlTag, "Response: ${httpResponse.httpCode} data: ${httpResponse.response}")
                if (httpResponse.httpCode.isSuccessCodeFor(method)) {
                    // Parsed against the TypeToken's full type so generic arguments of T survive
                    // erasure.
                    val parsedData = httpResponse.response.fromJson<T>(typeToken.type)
                    emit(CommonResult.Success(parsedData))
                } else {
                    CLog.e(
                        urlTag,
                        "Error Response: ${httpResponse.httpCode} data: ${httpResponse.response}"
                    )
                    //trying to parse the response as it could be a custom error by backend
                    try {
                        // Gson returns null for an empty body, and the errorCode read then throws.
                        // That, like a JSON syntax error, lands in the catch, which keeps the raw
                        // body as errorMessage.
                        val data = GsonBuilder().create()
                            .fromJson(httpResponse.response, ServerErrorResponse.ApiV3::class.java)
                        // errorCode is numeric here, so only null is replaced, using the HTTP
                        // status directly, e.g. 500. There is no empty check as in V1.
                        if (data.errorCode == null)
                            data.errorCode = httpResponse.httpCode
                        emit(CommonResult.Error(data))
                    } catch (ex: Exception) {
                        if (ex is CancellationException) throw ex
                        CLog.e(urlTag, "Problem in parsing error response data: ${ex.message}")
                        emit(
                            CommonResult.Error(
                                ServerErrorResponse.ApiV3(
                                    errorCode = httpResponse.httpCode,
                                    errorMessage = httpResponse.response
                                )
                            )
                        )
                    }
                }
            } else {
                // No response object means no HTTP status, so errorCode stays unset.
                CLog.e(urlTag, "Error unable to fetch data from server ")
                emit(
                    CommonResult.Error(
                        ServerErrorResponse.ApiV3(
                            errorMessage = "Error unable to fetch data from server"
                        )
                    )
                )
            }


        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            // ex.message may be null, leaving errorMessage null.
            CLog.e(urlTag, "Error: unable to fetch data from server ", ex)
            emit(
                CommonResult.Error(
                    ServerErrorResponse.ApiV3(
                        errorMessage = ex.message
                    ),
                )
            )
        }
    }
}
