/*
 * Maps listing, updating and creating profile fields onto one generic pass-through call on the V1
 * API service. Each call chooses the HTTP method and a Gson TypeToken that tells the service what
 * type to deserialize the response into. Request bodies are encoded with the shared kotlinx json
 * instance, and the Flow that the service returns is cast to the result type each call expects.
 */
package com.talvario.drivewell.common.data.service

import com.talvario.drivewell.common.data.model.ProfileField
import com.talvario.drivewell.common.data.model.ProfileFieldRequestBody
import com.talvario.drivewell.common.data.model.RemoteFieldValue
import com.talvario.drivewell.common.di.qualifier.V1ApiServiceQ
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.json
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString

class ProfileFieldServiceImpl(@V1ApiServiceQ private val apiService: ApiService) : ProfileFieldService {

    override fun getProfileFields(
        url: String,
        userId: Long
    ): Flow<CommonResult<PageResponse<ProfileField>, ServerErrorResponse.ApiV1>> {

        // The anonymous subclass keeps the full generic type PageResponse<ProfileField>, which
        // erasure would otherwise drop.
        val type = object : TypeToken<PageResponse<ProfileField>>() {}

        return apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.GET,
            requestParams = userId.let { mapOf("user_id" to userId.toString()) },
            contactsCallback = type
        ) as Flow<CommonResult<PageResponse<ProfileField>, ServerErrorResponse.ApiV1>>
    }

    override fun updateProfileField(
        url: String,
        value: RemoteFieldValue?
    ): Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> = apiService.synchronousRequest(
        url = url,
        method = PassThruRequester.REQUEST_METHOD.PUT,
        requestBodyJson = value?.let {
            // A serialization failure is logged and becomes a null body, so the PUT is still
            // requested instead of failing here. A null value gives the same null body without any
            // log entry.
            try {
                json.encodeToString(it)
            } catch (e: Exception) {
                CLog.e("SerializationError", "Unable to encode data to json string: $it", e)
                null
            }
        },
        contactsCallback = object : TypeToken<ProfileField>() {}
    ) as Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>>

    override fun createProfileField(
        url: String,
        body: ProfileFieldRequestBody?
    ): Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> = apiService.synchronousRequest(
        url = url,
        method = PassThruRequester.REQUEST_METHOD.POST,
        requestBodyJson = body?.let {
            // This uses the same fallback as update: a body that is missing or cannot be encoded
            // becomes null, and the POST is still issued.
            try {
                json.encodeToString(it)
            } catch (e: Exception) {
                CLog.e("SerializationError", "Unable to encode data to json string: $it", e)
                null
            }
        },
        contactsCallback = object : TypeToken<ProfileField>() {}
    ) as Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>>
}
