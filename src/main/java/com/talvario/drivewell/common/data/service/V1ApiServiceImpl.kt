/*
 * Wraps one pass-through HTTP call in a cold flow, so nothing is sent until the flow is collected.
 * It emits a CommonResult that is either Success, holding the body parsed into T through
 * typeToken, or Error, holding a ServerErrorResponse.ApiV1. If forceRefresh is set, the HTTP cache
 * is cleared before the request. Failures become Error values, but coroutine cancellation is
 * always rethrown.
 */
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
 * ApiService for API V1
 */
class V1ApiServiceImpl(private val passThruRequester: PassThruRequester) : ApiService {
    /**
     * Request for API V1, emitted as a cold flow
     * */
    override fun <T : Any> synchronousRequest(
        url: String,
        method: PassThruRequester.REQUEST_METHOD,
        queryParams: Map<String, String>?,
        body: String?,
        typeToken: TypeToken<T>,
        forceRefresh: Boolean
    ): Flow<CommonResult<T, ServerErrorResponse.ApiV1>> = flow {
        // Checked before the cache clear, so an empty URL causes no network or cache work.
        if (url.isEmpty()) {
            emit(
                CommonResult.Error(
                    ServerErrorResponse.ApiV1(
                        detail = ServerErrorResponse.ApiV1.Detail("Empty URL")
                    )
                )
            )
            return@flow
        }
        if (forceRefresh) {
            passThruRequester.clearHttpCache()
        }
        val urlTag = javaClass.simpleName
        try {
            val httpResponse =
                passThruRequester.synchronousRequest(method, url, queryParams, null, body, false)
            // A null response means no HTTP reply at all, so the error carries no status code.
            if (httpResponse != null) {
                CLog.d(urlTag, "Response: ${httpResponse.httpCode} data: ${httpResponse.response}")
                // Whether a status code counts as success is decided per request method, not by
                // the code alone.
                if (httpResponse.httpCode.isSuccessCodeFor(method)) {
                    // If parsing throws, the outer catch turns it into an Error carrying the
                    // exception message.
                    val parsedData = httpResponse.response.fromJson<T>(typeToken.type)
                    emit(CommonResult.Success(parsedData))
                } else {
                    CLog.e(
                        urlTag,
                        "Error Response: ${httpResponse.httpCode} data: ${httpResponse.response}"
                    )
                    //trying to parse the response as it could be a custom error by backend
                    try {
                        // A custom backend error body keeps its own fields here, and only a
                        // missing code is filled in below.
                        val data = GsonBuilder().create()
                            .fromJson(httpResponse.response, ServerErrorResponse.ApiV1::class.java)
                        // If the backend sent no code, the HTTP status is used as text, so a 404
                        // reply with no errorCode yields "404".
                        if (data.errorCode.isNullOrEmpty()) {
                            data.errorCode = httpResponse.httpCode.toString()
                        }
                        emit(CommonResult.Error(data))
                    } catch (ex: CancellationException) {
                        // Rethrown so cancelling the collector ends the flow instead of being
                        // reported as a parse error.
                        throw ex
                    } catch (ex: Exception) {
                        CLog.e(urlTag, "Problem in parsing error response data: ${ex.message}")
                        // The raw body goes into detail, so an unparseable error reply is still
                        // kept along with its status code.
                        emit(
                            CommonResult.Error(
                                ServerErrorResponse.ApiV1(
                                    errorCode = httpResponse.httpCode.toString(),
                                    detail = ServerErrorResponse.ApiV1.Detail(httpResponse.response)
                                )
                            )
                        )
                    }
                }
            } else {
                CLog.e(urlTag, "Error unable to fetch data from server ")
                emit(
                    CommonResult.Error(
                        ServerErrorResponse.ApiV1(
                            detail = ServerErrorResponse.ApiV1.Detail("Error unable to fetch data from server")
                        )
                    )
                )
            }


        } catch (ex: CancellationException) {
            // Cancellation must escape the broad catch below, or the flow would emit an Error
            // after being cancelled.
            throw ex
        } catch (ex: Exception) {
            // This catches request exceptions and failures to parse a success body.
            CLog.e(urlTag, "Error: unable to fetch data from server ", ex)
            emit(
                CommonResult.Error(
                    ServerErrorResponse.ApiV1(
                        detail = ServerErrorResponse.ApiV1.Detail(ex.message)
                    )
                )
            )
        }
    }
}
