package com.talvario.drivewell.features.discount.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.discount.data.model.Discount
import com.talvario.drivewell.features.discount.data.model.ScoreObject
import com.talvario.drivewell.features.discount.data.service.DiscountService
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DiscountUserUseCase(
    val discountService: DiscountService,
) {
    private val ioDispatcher = Dispatchers.IO

    companion object {
        // If the API call takes more than this time, the app will stop waiting for the response.
        const val timeoutMillSecs: Long = 5000 // Timeout in milliseconds (5 seconds)
    }

    fun getCurrentScore(): Flow<CommonResult<ScoreObject, AppServerResponse>> {
        // Bridges the background fetch to the returned flow. It is completed by the first Success
        // or Error result, or by an exception.
        val deferred = CompletableDeferred<CommonResult<ScoreObject, AppServerResponse>>()

        // Read once, when this function is called. A missing profile puts the text "null" into the
        // path.
        val currentUser = DataCache.get().currentProfile.value?.shortUserId
        // The fetch starts as soon as this function is called, not when the flow is collected, and
        // it is not tied to the collector's scope.
        CoroutineScope(ioDispatcher).launch {
            val x = System.currentTimeMillis()
            val discountDeferred = async {
                discountService.getCurrentScore("/api/v1/appusers/${currentUser}/score/current/")
                    .catch {
                        //todo: need to handle this error on UI Page
                        val appServerResponse = AppServerResponse()
                        appServerResponse.httpCode = 500
                        appServerResponse.rawBody = it.message
                        deferred.complete(CommonResult.Error(appServerResponse))
                    }
                    .collect {
                        // Only the first result counts; later complete calls have no effect.
                        deferred.complete(it)
                    }
            }
            discountDeferred.await()
            val y = System.currentTimeMillis()
            println("executionTime getDiscount: ${y - x}")
        }
        return flow {
            val appServerResponse = AppServerResponse()
            appServerResponse.httpCode = 500
            appServerResponse.rawBody = "Timeout to get discount score"
            // Returns null only on timeout, because emit returns Unit when the value arrives in
            // time.
            val result = withTimeoutOrNull(timeoutMillSecs) {
                // If the result is received within the timeout, return it.
                emit(deferred.await())
            }
            result ?: kotlin.run {
                // If the timeout occurs, return a different result.
                emit(CommonResult.Error(appServerResponse))
            }
        }
    }

    operator fun invoke(): Flow<CommonResult<Discount, AppServerResponse>> {
        val deferred = CompletableDeferred<CommonResult<Discount, AppServerResponse>>()

        CoroutineScope(ioDispatcher).launch {
            val discountDeferred = async {
                val currentUser = DataCache.get().currentProfile.value?.shortUserId
                discountService.getDiscount("/api/v1/discounts/?user_id=${currentUser}")
                    .catch {
                        val appServerResponse = AppServerResponse()
                        appServerResponse.httpCode = 500
                        appServerResponse.rawBody = it.message
                        // This Error goes to the collector below, which passes it on to the
                        // caller.
                        emit(CommonResult.Error(appServerResponse))
                    }
                    .collect {
                        if (it is CommonResult.Success) {
                            // The repo value is set before the deferred completes, so it is
                            // already stored when the returned flow emits.
                            DiscountRepo.mDiscountObj.value = it.data
                            deferred.complete(it)
                        } else if (it is CommonResult.Error) {
                            deferred.complete(it)
                        }
                    }
            }
            discountDeferred.await()
        }
        return flow {
            val appServerResponse = AppServerResponse()
            appServerResponse.httpCode = 500
            appServerResponse.rawBody = "Timeout to get discount"
            val result = withTimeoutOrNull(timeoutMillSecs) {
                // If the result is received within the timeout, return it.
                emit(deferred.await())
            }
            result ?: kotlin.run {
                // If the timeout occurs, return a different result.
                emit(CommonResult.Error(appServerResponse))
            }
        }
    }
}
