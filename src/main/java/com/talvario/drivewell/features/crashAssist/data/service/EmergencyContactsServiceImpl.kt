/*
 * Implements the emergency contact calls on the version 1 ApiService, mapping each method to one
 * synchronousRequest call. Fetching uses GET with query params and an optional cache. Removal uses
 * PATCH and saving uses POST, each with a JSON body encoded by the shared json serializer. Every
 * call passes a Gson TypeToken so the response is parsed as ECFApiResponse, then casts the
 * returned Flow to the interface's result type.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import com.talvario.drivewell.common.data.service.ApiService
import com.talvario.drivewell.common.di.qualifier.V1ApiServiceQ
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.model.ECFApiResponse
import com.talvario.drivewell.features.crashAssist.data.model.ECFRemoveContactBody
import com.talvario.drivewell.features.crashAssist.data.model.ECFSaveContactBody
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString

class EmergencyContactsServiceImpl @Inject constructor(
    @V1ApiServiceQ private val apiService: ApiService,
) : EmergencyContactsService {
    /**
     * Passes params and useCache through unchanged and sends no body.
     */
    override suspend fun getAllContacts(
        url: String,
        params: Map<String, String>?,
        useCache: Boolean,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> =
        apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.GET,
            requestParams = params,
            requestBodyJson = null,
            contactsCallback = object : TypeToken<ECFApiResponse>() {},
            useCache = useCache,
        ) as Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>

    /**
     * Removal is sent as PATCH, not DELETE, with the contact to remove carried in the JSON body.
     */
    override suspend fun removeContactByNumber(
        url: String,
        body: ECFRemoveContactBody,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> {
        // Encoding errors are caught and logged along with the body's string form, and the request
        // is then still issued with a null requestBodyJson.
        val bodyJson: String? =
            try {
                json.encodeToString(body)
            } catch (e: Exception) {
                CLog.e(
                    "SerializationError",
                    "Unable to encode data to json string: $body",
                    e,
                )
                null
            }

        // The anonymous TypeToken subclass keeps ECFApiResponse as a runtime type for Gson. The
        // cast to the generic Flow type is unchecked, because generic arguments are erased at
        // runtime.
        return apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.PATCH,
            requestParams = null,
            requestBodyJson = bodyJson,
            contactsCallback = object : TypeToken<ECFApiResponse>() {},
        ) as Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>
    }

    /**
     * Follows the same encode-then-request path as removeContactByNumber, but sends the save body
     * as POST.
     */
    override suspend fun saveEmergencyContact(
        url: String,
        body: ECFSaveContactBody,
    ): Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>> {
        val bodyJson: String? =
            try {
                json.encodeToString(body)
            } catch (e: Exception) {
                CLog.e(
                    "SerializationError",
                    "Unable to encode data to json string: $body",
                    e,
                )
                null
            }

        return apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.POST,
            requestParams = null,
            requestBodyJson = bodyJson,
            contactsCallback = object : TypeToken<ECFApiResponse>() {},
        ) as Flow<CommonResult<ECFApiResponse?, ServerErrorResponse.ApiV1>>
    }
}
