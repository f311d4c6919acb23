package com.talvario.sdk

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import com.talvario.sdk.internal.di.DaggerSdkComponent
import com.talvario.sdk.types.ServiceConfiguration
import com.talvario.sdk.util.Sp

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

        // The app's components that the SDK starts, notifies or opens, where
        // InternalConfiguration.getComponentName reads them; a tapped SDK notification opens the
        // app's launcher activity.
        val components = Sp.getPersisted(appContext).edit()
        putComponent(components, "TRIP_RECORDING_SERVICE", serviceConfiguration.tripRecordingService)
        putComponent(components, "ANOMALY_RECEIVER", serviceConfiguration.anomalyReceiver)
        putComponent(components, "PUSH_MESSAGE_NOTIFICATION_OPEN_ACTIVITY",
            appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)?.component)
        components.apply()

        val component = DaggerSdkComponent.factory().create(appContext, serviceConfiguration)
        configuration.setDeviceIdSource { component.deviceIdProvider.deviceId }
        AppConfiguration.setConfigRefresher { ctx -> ConfigFetcher.getInstance(ctx).scheduleFetch(false, true) }
        UserManager.attach(appContext, component.userManager, component.profileManager)
        // Set before the component starts, so the jobs it launches find the SDK initialised.
        initialized = true
        SdkComponentImpl.initialize(component)
        CLog.i(TAG, "initialized, endpoint=" + serviceConfiguration.endpoint)
    }

    private fun putComponent(editor: SharedPreferences.Editor, key: String, component: ComponentName?) {
        if (component != null) {
            editor.putString(key + "_CLASS", component.className).putString(key + "_PACKAGE", component.packageName)
        }
    }

    @JvmStatic
    fun throwIfNotInitialized() {
        check(initialized) { "Sdk.init has not been called" }
    }
}
