/*
 * Builds the JSON parser and the Retrofit instance for crash service calls. The Json from
 * createJson is meant to be passed to createRetrofit. There it converts application/json bodies
 * for requests against the configured crash assist base URL.
 */
package com.talvario.mobilesdk.crash.internal

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

internal object RetrofitClientFactory {

    /**
     * Unknown response fields are skipped. Nulls for non-null fields with defaults, and unknown
     * enum values, fall back to those defaults, so server-side additions do not break parsing.
     */
    fun createJson(): Json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    fun createRetrofit(
        configuration: CrashConfiguration,
        okHttpClient: OkHttpClient,
        json: Json,
    ): Retrofit {
        // Retrofit rejects a base URL that does not end in '/', so one is ensured first.
        val crashAssistBaseUrl = TrailingSeparators.withTrailingChar(configuration.crashAssistBaseUrl, '/')
        val applicationJson = "application/json".toMediaType()
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(crashAssistBaseUrl)
            .addConverterFactory(json.asConverterFactory(applicationJson))
            .build()
    }
}
