/*
 * Sends a prepared request body, for a vehicle or for the profile, through the repository on the
 * IO dispatcher. It reduces the outcome to one Boolean and logs the HTTP code on failure.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateVehicleUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    /**
     * With [setIsPrimaryVehicle] the body updates a vehicle, else the eco fields of the user
     * profile; emits whether the server took it.
     */
    operator fun invoke(body: String, setIsPrimaryVehicle: Boolean): Flow<Boolean> = flow {
        // The flag picks the path and also goes to the repository, so the two always agree; true
        // sends the body to UPSERT_VEHICLE_PATH, false to UPDATE_PROFILE_PATH.
        val path = if (setIsPrimaryVehicle) UPSERT_VEHICLE_PATH else UPDATE_PROFILE_PATH
        val result = ecoScoreRepository.updateVehicle(path, body, setIsPrimaryVehicle)
        if (result is CommonResult.Error) CLog.e(TAG, "Unable to update: ${result.rawResponse.httpCode}")
        emit(result !is CommonResult.Error)
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val TAG = "UpdateVehicleUseCase"
        const val UPSERT_VEHICLE_PATH = "/mobile/v3/upsert_vehicle"
        const val UPDATE_PROFILE_PATH = "/mobile/v3/update_profile"
    }
}
