/*
 * Fetches streaks on the IO dispatcher as soon as the use case is invoked, and hands the first
 * successful result to a one-shot flow through a CompletableDeferred. The background coroutine
 * also posts that result to DataCache and prints how long the fetch took.
 */
package com.talvario.drivewell.features.streaks.domain

import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.streaks.data.StreaksService
import com.talvario.drivewell.features.streaks.data.model.Streaks
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.system.measureTimeMillis

class FetchStreaksUseCase(private val streaksService: StreaksService) {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    operator fun invoke(): Flow<CommonResult<Streaks, AppServerResponse>> {
        val streaks = CompletableDeferred<Streaks>()
        // A new scope is made on each call, so the fetch starts at once, runs whether or not the
        // returned flow is collected, and is not cancelled with the caller.
        CoroutineScope(ioDispatcher).launch {
            val time = measureTimeMillis {
                val remote = async {
                    // Errors from the request fail the deferred.
                    streaksService.getStreaks(PassThroughManager.EndpointSpec.STREAKS.path).catch {
                        streaks.completeExceptionally(it)
                    }.collect { response ->
                        if (response is CommonResult.Success) {
                            // Non-Success responses are skipped, and the cache is updated before
                            // any collector resumes.
                            DataCache.get().post(response.data)
                            streaks.complete(response.data)
                        }
                    }
                    // Only the first completion of the deferred takes effect, so this applies only
                    // when neither a Success nor an error completed it.
                    streaks.completeExceptionally(IllegalStateException("No streaks received"))
                }
                remote.await()
            }
            println("executionTime getFamilySharingStreaks: $time")
        }
        // Collectors suspend until a Success arrives, then receive exactly one value, or fail
        // if the request ends without one.
        return flow {
            emit(CommonResult.Success(streaks.await()))
        }

    }
}
