/*
 * Hands out the app-info, authentication and HTTP-client services of one core component that
 * initialize builds from a context, configuration and optional logger. Each getter reads through
 * initializedCore, so initialize must run first, and a second call replaces the component for
 * later reads.
 */
package com.talvario.mobilesdk.core.api

import android.content.Context
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.mobilesdk.core.internal.CoreComponent
import com.talvario.mobilesdk.core.internal.init.initCore
import okhttp3.OkHttpClient

object CmtCore {

    private var component: CoreComponent? = null

    @JvmStatic
    val appInfo: AppInfoManager
        get() = initializedCore.appInfo

    @JvmStatic
    val authenticationManager: AuthenticationManager
        get() = initializedCore.authenticationManager

    @JvmStatic
    val okHttpClient: OkHttpClient
        get() = initializedCore.okHttpClient

    @JvmStatic
    fun initialize(context: Context, configuration: CmtCoreConfiguration, logger: CmtLogger? = null) {
        component = initCore(context, configuration, logger)
    }

    /**
     * checkNotNull throws IllegalStateException with this message while component is still null.
     */
    private val initializedCore
        get() = checkNotNull(component) { "CmtCore is not initialized." }
}
