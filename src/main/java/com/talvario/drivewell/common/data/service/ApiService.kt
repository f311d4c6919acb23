package com.talvario.drivewell.common.data.service

import com.talvario.sdk.PassThruRequester
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow

/**
 * Service class to access APIs.
 */
interface ApiService {

    /**
     * Makes a synchronous API call.
     *
     * @param path Path to the API(Example: /api/v4/user).
     * @param method HTTP method type(POST, GET, etc)
     * @param headers The headers to add to the request.
     * @param body Http body
     * @param typeToken Object to parse the json
     * @return Any object you pass in typeToken.
     *
     * Example:
     * val typeToken = object : TypeToken<ServerResponse.User>() {}
     * val resp = baseApiService.synchronousRequest("/api/v4/user",
     *     PassThruRequester.REQUEST_METHOD.PUT, null, json, typeToken).firstOrNull()
     */
    fun <T> synchronousRequest(
        path: String,
        method: PassThruRequester.REQUEST_METHOD,
        headers: Map<String, String>? = null,
        body: String? = null,
        typeToken: TypeToken<T>,
        useDownAsSchemeSideApp: Boolean = false
    ): Flow<T?>
}
