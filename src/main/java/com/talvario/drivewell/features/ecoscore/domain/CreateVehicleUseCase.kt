/*
 * Adds a vehicle through the repository on the IO dispatcher and reports the outcome as a
 * one-value Flow. The outcome is stored in a CompletableDeferred: an Error result gives false, any
 * other result gives true, and exceptions reach the handler, which gives false. The request runs
 * during invoke, before anything collects the flow.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class CreateVehicleUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    suspend operator fun invoke(dataParams: String): Flow<Boolean> {
        val createStatus = CompletableDeferred<Boolean>()
        // complete does nothing once the deferred is done, so the first outcome recorded is kept.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                CLog.e("CreateVehicleUseCase", "Unable to create a vehicle $exception")
                createStatus.complete(false)
            }
        }
        // withContext rethrows failures to the caller instead of calling the handler, so the catch
        // hands them to it.
        try { withContext(Dispatchers.IO + exceptionHandler) {
            val result = ecoScoreRepository.addVehicle("/mobile/v3/add_vehicle_v2", dataParams)
            when (result) {
                is CommonResult.Error -> {
                    createStatus.complete(false)
                }
                else -> {
                    createStatus.complete(true)
                }
            }
        } } catch (e: Exception) {
            // Rethrows when the calling coroutine has been cancelled, so cancellation spreads
            // instead of being reported as a failed creation.
            coroutineContext.ensureActive()
            exceptionHandler.handleException(coroutineContext, e)
        }
        // Every path that returns has already completed the deferred, so each collector gets the
        // same stored value.
        return flow {
            emit(createStatus.await())
        }
    }
}
