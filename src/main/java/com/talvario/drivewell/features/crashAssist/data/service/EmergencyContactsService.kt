/*
 * Declares the crash-assist emergency contact calls: fetch all, remove by number, and save. Each
 * takes the endpoint url from the caller and returns a Flow of CommonResult, with a nullable
 * ECFApiResponse on success and a version 1 server error on failure.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.features.crashAssist.data.model.ECFApiResponse
import com.talvario.drivewell.features.crashAssist.data.model.ECFRemoveContactBody
import com.talvario.drivewell.features.crashAssist.data.model.ECFSaveContactBody
import kotlinx.coroutines.flow.Flow

interface EmergencyContactsService {
    /**
     * By default no query params are sent and caching is off, and implementations inherit these
     * defaults.
     */
    suspend fun getAllContacts(
        url: String,
        params: Map<String, String>? = null,
        useCache: Boolean = false,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>

    suspend fun removeContactByNumber(
        url: String,
        body: ECFRemoveContactBody,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>

    suspend fun saveEmergencyContact(
        url: String,
        body: ECFSaveContactBody,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>
}
