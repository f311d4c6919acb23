/*
 * Builds the SDK's user agent once, from an app version and an SDK version, and returns that same
 * cached string on every later call. For each version, an override is preferred and a fallback is
 * used when the override is absent.
 */
package com.talvario.mobilesdk.core.internal.util

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.internal.CustomVersionProvider
import com.talvario.mobilesdk.core.internal.PackageInfo
import com.talvario.mobilesdk.core.internal.SdkVersionName
import com.talvario.mobilesdk.core.internal.SdkVersions

/**
 * Provides the user agent for the SDK.
 */
internal class SdkUserAgentProvider(
    private val configuration: CmtCoreConfiguration,
    @param:SdkVersionName private val sdkVersionName: String,
    private val packageInfo: PackageInfo,
    private val sdkVersions: SdkVersions
) : CustomVersionProvider {

    /**
     * Built on first access, so later changes to the configuration or version sources are not
     * reflected.
     */
    private val cachedUserAgent by lazy { buildUserAgent() }

    override fun getUserAgent(): String = cachedUserAgent

    // Format: "<app version>/android/<sdk version>"
    private fun buildUserAgent(): String {
        // The package's version name is used only when no application version is configured.
        val appVersion = configuration.applicationVersion ?: packageInfo.versionName()
        // A "c-sdk" entry overrides the injected name; for example, "2.3" with app "1.0" gives
        // "1.0/android/2.3".
        val sdkVersion = sdkVersions.versions()[SDK_NAME_KEY] ?: sdkVersionName

        return "$appVersion/android/$sdkVersion"
    }

    private companion object {
        const val SDK_NAME_KEY = "c-sdk"
    }
}
