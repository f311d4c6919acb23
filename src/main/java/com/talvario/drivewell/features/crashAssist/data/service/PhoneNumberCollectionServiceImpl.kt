/*
 * Issues two POST requests through the version 3 ApiService, one carrying a
 * RequestPNCVerificationBody and one carrying a PNCVerificationBody. Both encode an optional body
 * with the shared json serializer and log the body if encoding fails, then send null in its place.
 * Both expect a plain String response, parsed through a Gson TypeToken, and cast what
 * synchronousRequest returns to a Flow of CommonResult with a version 3 server error type.
 */
package com.talvario.drivewell.features.crashAssist.data.service

import com.talvario.drivewell.common.data.service.ApiService
import com.talvario.drivewell.common.di.qualifier.V3ApiServiceQ
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody
import com.talvario.drivewell.features.crashAssist.data.model.RequestPNCVerificationBody
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString

class PhoneNumberCollectionServiceImpl @Inject constructor(
    @V3ApiServiceQ private val apiService: ApiService,
) : PhoneNumberCollectionService {
    override suspend fun requestPhoneNumberVerification(
        url: String,
        body: RequestPNCVerificationBody?,
    ): Flow<CommonResult<String?, ServerErrorResponse.ApiV3>> {
        // A null body skips encoding entirely, so bodyJson is null both when no body was given and
        // when encoding threw.
        val bodyJson: String? =
            body?.let {
                try {
                    json.encodeToString(it)
                } catch (e: Exception) {
                    CLog.e(
                        "SerializationError",
                        "Unable to encode data to json string: $it",
                        e,
                    )
                    null
                }
            }

        // No requestParams are passed here, unlike the emergency contact calls, so
        // synchronousRequest's own default for that parameter applies.
        return apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.POST,
            requestBodyJson = bodyJson,
            contactsCallback = object : TypeToken<String>() {},
        ) as Flow<CommonResult<String?, ServerErrorResponse.ApiV3>>
    }

    override suspend fun verifyPhoneNumber(
        url: String,
        body: PNCVerificationBody?,
    ): Flow<CommonResult<String?, ServerErrorResponse.ApiV3>> {
        // Uses the same encoding path as requestPhoneNumberVerification, applied to the
        // verification body.
        val bodyJson: String? =
            body?.let {
                try {
                    json.encodeToString(it)
                } catch (e: Exception) {
                    CLog.e(
                        "SerializationError",
                        "Unable to encode data to json string: $it",
                        e,
                    )
                    null
                }
            }

        return apiService.synchronousRequest(
            url = url,
            method = PassThruRequester.REQUEST_METHOD.POST,
            requestBodyJson = bodyJson,
            contactsCallback = object : TypeToken<String>() {},
        ) as Flow<CommonResult<String?, ServerErrorResponse.ApiV3>>
    }
}
