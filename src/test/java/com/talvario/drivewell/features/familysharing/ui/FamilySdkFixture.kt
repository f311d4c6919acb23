package com.talvario.drivewell.features.familysharing.ui

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import appserver.AppServer
import com.google.gson.Gson
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.Model
import com.talvario.sdk.Sdk
import com.talvario.sdk.types.ServiceConfiguration
import java.lang.reflect.Proxy

/** Points the SDK, and the pass-through manager the family-sharing service sends through, at [server]. */
fun pointSdkAt(context: Context, server: AppServer) {
    val endpoint = server.baseUrl()
    val configuration = object : ServiceConfiguration() {
        override fun getEndpoint() = endpoint
        override fun getCmtApiKey() = "test-key"
        override fun getTripRecordingService(): ComponentName? = null
        override fun getAnomalyReceiver(): ComponentName? = null
    }
    if (!Sdk.isInitialized) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        Sdk.init(context, configuration)
    }
    // The SDK is initialised once per process: its requests are pointed at this class's server.
    AppConfiguration::class.java.getDeclaredMethod("setServiceConfiguration", ServiceConfiguration::class.java)
        .apply { isAccessible = true }
        .invoke(AppConfiguration.getConfiguration(context), configuration)
    // The manager only asks its model for the Gson it decodes with.
    val model = Proxy.newProxyInstance(Model::class.java.classLoader, arrayOf(Model::class.java)) { _, method, _ ->
        if (method.name == "getGson") Gson() else null
    } as Model
    PassThroughManager.create(model, context)
}
