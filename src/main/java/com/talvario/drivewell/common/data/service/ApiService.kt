package com.talvario.drivewell.common.data.service

import com.talvario.sdk.PassThruRequester
import com.google.gson.reflect.TypeToken
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.ServerErrorResponse
import kotlinx.coroutines.flow.Flow

/**
 * Service class to access APIs.
 */
interface ApiService {

    /**
     * Makes a synchronous API call.
     *
     * @param url Path to the API(Example: /api/v4/user).
     * @param method HTTP method type(POST, GET, etc)
     * @param requestParams The query parameters of the request.
     * @param requestBodyJson Http body
     * @param contactsCallback Object to parse the json
     * @param useCache Whether a cached response may answer the request
     * @return The object of the type you pass in contactsCallback, or the server error.
     *
     * Example:
     * val typeToken = object : TypeToken<ServerResponse.User>() {}
     * val resp = baseApiService.synchronousRequest("/api/v4/user",
     *     PassThruRequester.REQUEST_METHOD.PUT, null, json, typeToken).firstOrNull()
     */
    fun <T : Any> synchronousRequest(
        url: String,
        method: PassThruRequester.REQUEST_METHOD,
        requestParams: Map<String, String>? = null,
        requestBodyJson: String? = null,
        contactsCallback: TypeToken<T>,
        useCache: Boolean = false
    ): Flow<CommonResult<T, ServerErrorResponse>>
}
