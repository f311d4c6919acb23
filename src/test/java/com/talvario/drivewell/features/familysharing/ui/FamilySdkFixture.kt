package com.talvario.drivewell.features.familysharing.ui

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import android.os.Looper
import appserver.AppServer
import appserver.CoreApi
import com.google.gson.JsonObject
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.RequestPinRequest
import io.reactivex.observers.TestObserver
import org.robolectric.Shadows.shadowOf
import java.time.Duration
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
    signIn(context, server)
}

/** Logs a user of [server] in through the SDK's own calls, so that the requests carry its session. */
private fun signIn(context: Context, server: AppServer) {
    val email = "family@example.com"
    val core = CoreApi.of(server)
    if (core.shortUserId(email) < 0) core.putAccount(JsonObject().apply { addProperty("email", email) })
    val users = UserManager.get(context)
    if (users.isAuthenticated && core.isSessionValid(users.secretsProvider.sessionId)) return
    val pinSent = TestObserver<Any>()
    users.requestPin(RequestPinRequest.withEmail(email), pinSent)
    idleUntil { pinSent.isTerminated }
    val loggedIn = TestObserver<Any>()
    users.authenticatePin(AuthPinRequest(core.sentPin(email)).withEmail(email), loggedIn)
    idleUntil { loggedIn.isTerminated }
}

/** Runs the main looper until done; fails after a minute (a loaded machine answers late). */
private fun idleUntil(done: () -> Boolean) {
    val end = System.nanoTime() + 60_000_000_000L
    while (System.nanoTime() < end) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
    throw AssertionError("not done within 60 s")
}
