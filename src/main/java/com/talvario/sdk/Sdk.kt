package com.talvario.sdk

import android.content.Context
import com.talvario.sdk.internal.di.DaggerSdkComponent
import com.talvario.sdk.types.ServiceConfiguration

/**
 * The SDK's entry: the app calls init once from Application.onCreate with its
 * ServiceConfiguration. Receivers and workers that the system may start before that check
 * isInitialized and return early.
 */
object Sdk {
    private const val TAG = "Sdk"

    @Volatile
    private var initialized = false

    @JvmStatic
    val isInitialized: Boolean
        get() = initialized

    /**
     * Builds the SDK component for the application and starts it. A second call is ignored.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context, serviceConfiguration: ServiceConfiguration) {
        if (initialized) {
            CLog.w(TAG, "init called again; ignored")
            return
        }
        val appContext = context.applicationContext ?: context
        CLog.ensureInitialized(appContext)
        val configuration = AppConfiguration.getConfiguration(appContext)
        configuration.setServiceConfiguration(serviceConfiguration)

        val component = DaggerSdkComponent.factory().create(appContext, serviceConfiguration)
        configuration.setDeviceIdSource { component.deviceIdProvider.deviceId }
        AppConfiguration.setConfigRefresher { ctx -> ConfigFetcher.getInstance(ctx).scheduleFetch(false, true) }
        UserManager.attach(appContext, component.userManager, component.profileManager)
        // Set before the component starts, so the jobs it launches find the SDK initialised.
        initialized = true
        SdkComponentImpl.initialize(component)
        CLog.i(TAG, "initialized, endpoint=" + serviceConfiguration.endpoint)
    }

    @JvmStatic
    fun throwIfNotInitialized() {
        check(initialized) { "Sdk.init has not been called" }
    }
}
