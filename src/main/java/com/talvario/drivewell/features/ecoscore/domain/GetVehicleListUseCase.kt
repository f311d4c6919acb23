/*
 * Loads the user's vehicle list through the repository on the IO dispatcher. A success emits one
 * VehicleList; a failure is logged with its HTTP code and reaches the collector as an exception.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVehicleListUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    /**
     * Fetches the user's vehicles; the repository keeps the received list. A failed request ends
     * the flow with an exception and emits nothing.
     */
    operator fun invoke(): Flow<VehicleList> = flow {
        when (val result = ecoScoreRepository.getVehicles(GET_VEHICLES_PATH)) {
            is CommonResult.Success -> emit(result.data)
            is CommonResult.Error -> {
                CLog.e(TAG, "Unable to get the vehicle list: ${result.rawResponse.httpCode}")
                // Because the flow throws instead of emitting, a collector without a catch fails
                // with this exception. Its message omits the HTTP code, which appears only in the
                // log.
                throw IllegalStateException("Unable to get the vehicle list")
            }
        }
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val TAG = "GetVehicleListUseCase"
        const val GET_VEHICLES_PATH = "/mobile/v3/get_vehicles"
    }
}
