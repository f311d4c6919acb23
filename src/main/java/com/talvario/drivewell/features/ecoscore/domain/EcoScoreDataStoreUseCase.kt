package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.features.ecoscore.data.model.remote.VehicleList
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The eco score data kept on the device: the stored vehicle list and profile eco fields. */
class EcoScoreDataStoreUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    operator fun invoke(): Flow<VehicleList> = flow {
        emit(ecoScoreRepository.getStoredVehicleList())
    }

    suspend fun clearEcoScoreDataStore() = ecoScoreRepository.clearEcoScoreDataStore()

    /** An unset value reads as an empty string. */
    suspend fun getStoredAppProfileVehicleClass(): String =
        ecoScoreRepository.getStoredAppProfileVehicleClass() ?: ""

    suspend fun getStoredAppProfileFuelType(): String =
        ecoScoreRepository.getStoredAppProfileFuelType() ?: ""
}
