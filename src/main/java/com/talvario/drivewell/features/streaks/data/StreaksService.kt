/*
 * Fetches streak data from a given URL through the shared pass-through requester and returns a
 * cold Flow that emits one CommonResult. A null URL returns an error flow without making any
 * request. Otherwise, the request is sent when the flow is collected. A 200 response is parsed
 * with Gson into Streaks. Any other status code is copied into an error. A null response becomes a
 * 500 error built in the app.
 */
package com.talvario.drivewell.features.streaks.data

import com.talvario.drivewell.app.AppUtils2
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppServerResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StreaksService : IStreaksService {

    companion object {
        private const val TAG = "StreaksService"
    }

    /**
     * Each collection emits one result, unless the request or the JSON parsing throws, in which
     * case the exception reaches the collector.
     */
    override fun getStreaks(links: String?): Flow<CommonResult<Streaks, AppServerResponse>> {
        // The 500 here is produced locally, not returned by a server, so callers cannot tell it
        // apart from a real server 500 by the code alone.
        if (links == null) {
            return flow {
                emit(CommonResult.Error(AppServerResponse().apply {
                    httpCode = 500
                    rawBody = "Error url is empty"
                }))
            }
        }
        return flow {
            // This runs inside the flow builder, so the request is made again on every collection
            // and runs in the collector's coroutine context, not when getStreaks is called.
            val response = PassThroughManager.get()
                .passThruRequester
                .synchronousRequest(
                    PassThruRequester.REQUEST_METHOD.GET, links, null, null, null, true
                )
            if (response != null) {
                CLog.i(TAG, "response :${response.httpCode} - Received getStreaks ${response.response}")
                // Only exactly 200 counts as success; for example, a 204 takes the error branch
                // with its code and body.
                if (response.httpCode == 200) {
                    val data = GsonBuilder().create().fromJson(
                        response.response, Streaks::class.java
                    )
                    emit(CommonResult.Success(data))
                } else {
                    emit(
                        CommonResult.Error(
                            AppServerResponse().apply {
                                httpCode = response.httpCode
                                rawBody = response.response
                            }
                        )
                    )
                }
            } else {
                // A null response means no HTTP result came back. The object from errorResponse
                // then has its code and body overwritten with 500 and a fixed message.
                emit(
                    CommonResult.Error(
                        AppUtils2.errorResponse(
                            TAG, "Error unable to fetch getStreaks data from server "
                        ).apply {
                            httpCode = 500
                            rawBody = "Error unable to fetch getStreaks data from server"
                        }
                    )
                )
            }
        }
    }
}
