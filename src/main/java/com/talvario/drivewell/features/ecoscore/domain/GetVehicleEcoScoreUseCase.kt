package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.model.local.FuelVehicleEcoScoreModel
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetVehicleEcoScoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    companion object {
        private const val TAG = "GetVehicleEcoScore"
    }

    /**
     * Emits the user's vehicle class and fuel with the vehicle's current eco score. A TAG user's
     * class and fuel come from the first stored vehicle that has both, anyone else's from the
     * profile. A failed request falls back to the cached score; with none cached the score is null.
     */
    operator fun invoke(isTagUser: Boolean, shortUserId: Long): Flow<FuelVehicleEcoScoreModel?> = flow {
        var vehicleType: String? = null
        var fuelType: String? = null
        if (isTagUser) {
            ecoScoreRepository.getStoredVehicleList().vehicles
                .firstOrNull { it.ecoClass != null && it.fuelType != null }?.let {
                    vehicleType = it.ecoClass
                    fuelType = it.fuelType
                }
        } else {
            vehicleType = ecoScoreRepository.getStoredAppProfileVehicleClass()
            fuelType = ecoScoreRepository.getStoredAppProfileFuelType()
        }
        // For shortUserId 42 this is "/api/v1/appusers/42/ecoscore/current/".
        val uri = "/api/v1/appusers/$shortUserId/ecoscore/current/"
        val score = when (val result = ecoScoreRepository.getVehicleEcoScore(uri)) {
            is CommonResult.Success -> {
                ecoScoreRepository.cacheEcoScoreResponse(result.data)
                ecoScoreRepository.saveEcoScoreLastExecutedDate(LocalDate.now())
                result.data
            }
            is CommonResult.Error -> {
                CLog.e(TAG, "Unable to get the vehicle eco score: ${result.rawResponse.httpCode}")
                ecoScoreRepository.getEcoScoreFromCache()
            }
        }
        emit(FuelVehicleEcoScoreModel(vehicleType ?: "", fuelType ?: "", score))
    }.flowOn(Dispatchers.IO)
}
