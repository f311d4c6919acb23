/*
 * Runs the repository call on the IO dispatcher and returns its outcome as a single-value Flow.
 * The outcome goes into a CompletableDeferred. On success it holds the parsed data. On an Error
 * result or any non-cancellation exception it holds an empty TagProperties. Because invoke
 * suspends until withContext returns, the deferred is already complete when the flow is returned,
 * so collecting it emits at once.
 */
package com.talvario.drivewell.features.alertCards.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.alertCards.data.model.remote.TagProperties
import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepository
import com.talvario.sdk.CLog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetTagPropertiesUseCase(
    private val alertCardRepository: AlertCardRepository,
) {

    suspend operator fun invoke(dataParams: String): Flow<TagProperties> {
        val alertCardDeferred : CompletableDeferred<TagProperties> = CompletableDeferred()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            CLog.e("GetTagPropertiesUseCase", "Unable to get tag properties $exception")
            // complete has no effect once the deferred holds a value, so a later failure cannot
            // overwrite data already set.
            alertCardDeferred.complete(TagProperties(emptyList()))
        }
        // An exception thrown in this block is rethrown by withContext rather than sent to the
        // installed handler, so the catch below passes it to the handler by hand.
        try { withContext(Dispatchers.IO + exceptionHandler){
            val result = alertCardRepository.getTagProperties(
                "/mobile/v3/get_tag_properties", dataParams)
            when (result) {
                is CommonResult.Error -> {
                    // On error, complete with an empty default instead of an exception
                    alertCardDeferred.complete(TagProperties(emptyList()))
                }
                is CommonResult.Success -> {
                    alertCardDeferred.complete(result.data)
                }
            }
        } } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            exceptionHandler.handleException(EmptyCoroutineContext, e)
        }

        // The flow is cold, but every collection awaits the same completed deferred and emits the
        // same value.
        return flow {
            emit(alertCardDeferred.await())
        }
    }
}
