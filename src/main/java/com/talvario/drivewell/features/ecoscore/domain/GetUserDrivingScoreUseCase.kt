/*
 * Loads a user's current driving score, returning a flow that emits one value. The cached score is
 * read first, then the server is asked for the current score. A successful result is cached and
 * delivered. On an error result or an exception, the cached score is delivered instead, or an
 * empty ScoreObject if there is none.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

class GetUserDrivingScoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    companion object {
        private const val TAG = "GetUserDrivingScore"
    }

    suspend operator fun invoke(shortUserId: Long):Flow<ScoreObject?> {
        // Completed once on every path that is not cancelled; any later complete call is ignored,
        // so the first outcome wins.
        val userScoreObject = CompletableDeferred<ScoreObject>()
        // Stays null if the cache read itself throws, so the fallback becomes an empty
        // ScoreObject.
        var cachedResponse : ScoreObject? = null
        // Falls back to the cached score (or an empty one) when loading fails
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            CLog.e(TAG, "Unable to get user score $exception")
            userScoreObject.complete(cachedResponse ?: ScoreObject())
        }
        try { withContext(Dispatchers.IO + handler) {
            cachedResponse = ecoScoreRepository.getUserDrivingScoreFromCache()
            val uri = "/api/v1/appusers/$shortUserId/score/current/"
            when(val result = ecoScoreRepository.getCurrentScore(uri)){
                is CommonResult.Error -> {
                    userScoreObject.complete(cachedResponse?:ScoreObject())
                }
                is CommonResult.Success -> {
                    ecoScoreRepository.cacheUserDrivingScore(result.data)
                    userScoreObject.complete(result.data)
                }
            }
        } } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handler.handleException(EmptyCoroutineContext, e)
        }
        // Loading has already finished before invoke returns; the flow only emits that settled
        // result.
        return flow {emit(userScoreObject.await()) }
    }
    
}
