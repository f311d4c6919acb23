/*
 * Stamps every outgoing request with the API key, device id, version and locale headers before
 * passing it on; header replaces any value of the same name that is already set.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.CustomVersionProvider
import com.talvario.mobilesdk.core.internal.LocaleInfoProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class CommonHeadersInterceptor(
    private val coreConfiguration: CmtCoreConfiguration,
    private val appInfoManager: AppInfoManager,
    private val versionInfo: CustomVersionProvider,
    private val localeInfo: LocaleInfoProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The device id comes from a suspend call, so it is fetched by blocking the calling
        // network thread on every request.
        val deviceId = runBlocking(EmptyCoroutineContext) { appInfoManager.deviceId() }

        val requestWithHeaders = chain.request().newBuilder()
            .header("X-Cmt-Api-Key", coreConfiguration.apiKey)
            .header("X-Cmt-Deviceid", deviceId)
            .header("X-Cmt-Version", versionInfo())
            .header("X-Cmt-Locale", localeInfo())
            .build()

        return chain.proceed(requestWithHeaders)
    }
}
