/*
 * Refreshes the user's profile through the repository on the IO dispatcher and reduces the result
 * to one Boolean, so callers learn only whether it worked.
 */
package com.talvario.drivewell.features.ecoscore.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.ecoscore.data.repository.EcoScoreRepository
import com.talvario.sdk.CLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProfileUseCase(private val ecoScoreRepository: EcoScoreRepository) {

    /**
     * Fetches the app user profile, whose vehicle class and fuel the repository stores; emits
     * whether that worked.
     */
    operator fun invoke(): Flow<Boolean> = flow {
        val result = ecoScoreRepository.getProfile(GET_PROFILE_PATH)
        // Only the HTTP code is logged; anything else in the error response is dropped here.
        if (result is CommonResult.Error) CLog.e(TAG, "Unable to get the profile: ${result.rawResponse.httpCode}")
        emit(result !is CommonResult.Error)
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val TAG = "GetProfileUseCase"
        // Passed to the repository as the request path.
        const val GET_PROFILE_PATH = "/mobile/v3/get_profile"
    }
}
