/*
 * Dagger module that builds Retrofit from the configured server URL and a shared Json instance.
 * provideRetrofit yields the @FusedLocationClientProvider Retrofit, wrapRetrofit derives the
 * @WorkerClientProvider one from it, and provideClient exposes the worker client unqualified.
 */
package com.talvario.mobilesdk.core.internal.di.module

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.internal.FusedLocationClientProvider
import com.talvario.mobilesdk.core.internal.WorkerClientProvider
import com.talvario.mobilesdk.core.internal.ensureTrailingChar
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@OptIn(ExperimentalSerializationApi::class)
@Module
object NetworkModule {

    @Provides
    @FusedLocationClientProvider
    fun provideRetrofit(
        configuration: CmtCoreConfiguration,
        @FusedLocationClientProvider client: OkHttpClient,
        json: Json,
    ): Retrofit {
        // Retrofit throws on a base URL that does not end in '/', which is why the configured URL
        // goes through ensureTrailingChar first.
        val baseUrl = configuration.serverUrl.ensureTrailingChar('/')
        val contentType = "application/json".toMediaType()
        val converterFactory = json.asConverterFactory(contentType)
        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(converterFactory)
            .build()
    }

    @Provides
    fun provideClient(
        @WorkerClientProvider client: OkHttpClient,
    ): OkHttpClient {
        // Hands the worker client out as the unqualified client.
        return client
    }

    @Provides
    @WorkerClientProvider
    fun wrapRetrofit(
        @WorkerClientProvider client: OkHttpClient,
        @FusedLocationClientProvider retrofit: Retrofit,
    ): Retrofit {
        // newBuilder keeps the base URL and converter factory, so the two Retrofit instances
        // differ only in their OkHttp client.
        return retrofit.newBuilder()
            .client(client)
            .build()
    }

    @Provides
    fun provideJson(): Json {
        // With ignoreUnknownKeys, decoding tolerates response fields the models lack. isLenient
        // accepts relaxed JSON such as unquoted keys and strings.
        return Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
