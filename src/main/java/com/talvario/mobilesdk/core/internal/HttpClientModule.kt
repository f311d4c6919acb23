package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.network.common.interceptor.AuthHeadersInterceptor
import com.talvario.mobilesdk.core.internal.network.common.interceptor.CommonHeadersInterceptor
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor
import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerTimeInterceptor
import com.talvario.mobilesdk.util.internal.TaggingSocketFactory
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * Builds the core's HTTP clients. Every client derives from the base client, which sends the
 * common headers and pins the server's certificate as the configuration asks.
 */
internal class HttpClientModule {
    companion object {
        fun createInterceptor(
            configuration: CmtCoreConfiguration,
            appInfoManager: AppInfoManager,
            customVersionProvider: CustomVersionProvider,
            localeInfoProvider: LocaleInfoProvider,
        ): CommonHeadersInterceptor = CommonHeadersInterceptor(configuration, appInfoManager, customVersionProvider, localeInfoProvider)

        /**
         * Starts from the configured base client when there is one. Pins apply only to the host of
         * serverUrl and only when pinning is enabled with at least one hash.
         */
        fun provideClient(configuration: CmtCoreConfiguration, commonHeadersInterceptor: CommonHeadersInterceptor): OkHttpClient {
            val builder = configuration.baseHttpClient?.newBuilder() ?: OkHttpClient.Builder()
            builder.socketFactory(TaggingSocketFactory())
            val pinning = configuration.certificatePinningConfig
            if (pinning.enabled && pinning.publicKeyHashes.isNotEmpty()) {
                val host = configuration.serverUrl.toHttpUrl().host
                builder.certificatePinner(CertificatePinner.Builder().add(host, *pinning.publicKeyHashes.toTypedArray()).build())
            }
            return builder.addInterceptor(commonHeadersInterceptor).build()
        }

        /**
         * The client for calls made without a session: failed responses become ServerError.
         */
        fun addInterceptor(client: OkHttpClient, serverErrorInterceptor: ServerErrorInterceptor): OkHttpClient =
            client.newBuilder().addInterceptor(serverErrorInterceptor).build()

        /**
         * The client for calls that need the session. The auth headers interceptor comes first, so
         * it sees the ServerError of a rejected session; the server time is read from every
         * response, failed ones included.
         */
        fun addAuthenticatedInterceptors(
            client: OkHttpClient,
            authHeadersInterceptor: AuthHeadersInterceptor,
            serverErrorInterceptor: ServerErrorInterceptor,
            serverTimeInterceptor: ServerTimeInterceptor,
        ): OkHttpClient = client.newBuilder()
            .addInterceptor(authHeadersInterceptor)
            .addInterceptor(serverErrorInterceptor)
            .addInterceptor(serverTimeInterceptor)
            .build()
    }
}
