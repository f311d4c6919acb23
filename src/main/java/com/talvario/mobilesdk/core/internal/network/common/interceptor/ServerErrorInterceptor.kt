/*
 * Turns every unsuccessful HTTP response into a thrown ServerError, while successful responses
 * pass through unchanged. The error body is read with a size cap. It is then parsed into
 * ErrorDetails through a content-based polymorphic serializer that picks one of two response
 * formats by looking at the JSON keys. Parse failures are logged and leave the details null, and
 * the ServerError is still thrown.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.generic.error.ErrorDetails
import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.core.internal.ApiLogFacade
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerErrorInterceptor : Interceptor {

    private val json = Json {
        // Unknown keys and lenient syntax are accepted so that extra or loosely formatted fields
        // in error bodies do not make parsing fail.
        ignoreUnknownKeys = true
        isLenient = true
        serializersModule = SerializersModule {
            polymorphic(ServerErrorResponse::class) {
                subclass(ServerErrorResponse.MobileV3::class, ServerErrorResponse.MobileV3.serializer())
                subclass(ServerErrorResponse.ApiV1::class, ServerErrorResponse.ApiV1.serializer())
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (response.isSuccessful) {
            return response
        } else {
            // read at most MAX_BODY_SIZE bytes of the error body
            val body = response.body?.use { responseBody ->
                responseBody.source().run {
                    // This buffers up to MAX_BODY_SIZE bytes, or fewer if the body ends first, and
                    // readUtf8 then takes only what was buffered, so a very large body is never
                    // fully loaded.
                    request(MAX_BODY_SIZE)
                    buffer.readUtf8()
                }
            } ?: ""

            val errorDetails = parseErrorDetails(body, response.code)
            // use has already consumed and closed the response body, so the raw text is carried on
            // inside the exception.
            throw ServerError(request.url.toString(), response.code, response.message, body, errorDetails)
        }
    }

    private fun parseErrorDetails(body: String, httpCode: Int): ErrorDetails? {
        return try {
            when (val response = json.decodeFromString(ServerErrorResponseSerializer, body)) {
                is ServerErrorResponse.MobileV3 -> response.toMobileV3ErrorDetails()
                is ServerErrorResponse.ApiV1 -> response.toApiV1ErrorDetails(httpCode)
            }
        } catch (e: IllegalArgumentException) {
            // kotlinx serialization errors extend IllegalArgumentException, so malformed or
            // non-object bodies end up here and yield null details.
            ApiLogFacade.logError(TAG, "Failed to parse server error details", e)
            null
        }
    }

    private fun ServerErrorResponse.MobileV3.toMobileV3ErrorDetails(): ErrorDetails {
        return ErrorDetails(
            errorCode = this.errorCode,
            errorMessage = this.errorMessage,
            errorDetails = this.errorDetails,
        )
    }

    /**
     * ApiV1 bodies carry no numeric code, so the HTTP status, for example 401, is used as
     * errorCode.
     */
    private fun ServerErrorResponse.ApiV1.toApiV1ErrorDetails(httpCode: Int): ErrorDetails {
        return ErrorDetails(
            errorCode = httpCode,
            errorMessage = this.errorMessage,
            errorDetails = description.description,
        )
    }

    object ServerErrorResponseSerializer :
        JsonContentPolymorphicSerializer<ServerErrorResponse>(ServerErrorResponse::class) {

        override fun selectDeserializer(
            element: JsonElement,
        ) = when {
            // A top-level error_code key marks the MobileV3 shape; any other object is decoded as
            // ApiV1.
            element.jsonObject.containsKey("error_code") -> ServerErrorResponse.MobileV3.serializer()
            else -> ServerErrorResponse.ApiV1.serializer()
        }
    }

    companion object {
        // 1MB
        private const val MAX_BODY_SIZE = 1024 * 1024L
        private const val TAG = "ServerErrorInterceptor"
    }
}
