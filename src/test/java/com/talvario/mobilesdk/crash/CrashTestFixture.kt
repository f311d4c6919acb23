/*
 * Assembles what the crash module receives at start: a test server with crash-assist routes, a
 * signed-in session flow, push and impact flows that tests emit into, silent loggers and a plain
 * OkHttp client. Tests drive behaviour by writing to session, pushes and impacts. They inspect
 * outcomes through crashApi and requests. component() builds the object graph from these same
 * objects, so emissions reach it directly, and close shuts the server down.
 */
package com.talvario.mobilesdk.crash

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.events.SensorEngineImpactData
import app.events.StatusFlowProvider
import appserver.AppServer
import appserver.CrashApi
import com.talvario.mobilesdk.crash.internal.CrashGraphComponent
import com.talvario.mobilesdk.crash.internal.CrashGraphComponentFactory
import com.talvario.mobilesdk.crash.internal.CrashConfiguration
import com.talvario.mobilesdk.internalcoreapi.internal.CmtPushMessage
import com.talvario.mobilesdk.internalcoreapi.internal.CmtSessionInfo
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto
import com.talvario.mobilesdk.internalcoreapi.internal.NetworkError
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient

/**
 * What the crash SDK gets from the rest of the SDK when it starts, with the app server stand-in
 * (crash-assist routes installed) as its server.
 */
class CrashTestFixture : AutoCloseable {
    /**
     * The crash-assist routes are installed before crashApi wraps the same server.
     */
    val server = AppServer().also { CrashApi.install(it) }
    val crashApi: CrashApi = CrashApi.of(server)
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The session starts signed in. Setting it to null acts as logout, and requireSessionInfo then
     * throws IllegalStateException for code that needs a session.
     */
    val session = MutableStateFlow<CmtSessionInfo?>(CmtSessionInfo("device-1", "driver-7"))
    /**
     * With no replay, pushes emitted while nothing collects are dropped. The buffer of 8 lets emit
     * return without waiting on a slow collector.
     */
    val pushes = MutableSharedFlow<CmtPushMessage>(extraBufferCapacity = 8)
    /**
     * replay = 1 keeps the latest impact flow for a reporter that subscribes after the emit.
     */
    val impacts = MutableSharedFlow<Flow<SensorEngineImpactData>>(replay = 1)

    val idProvider = object : IdProvider {
        override val sessionInfo: Flow<CmtSessionInfo?> = session
        override fun requireSessionInfo(info: CmtSessionInfo?): CmtSessionInfo =
            info ?: throw IllegalStateException("not signed in")
    }
    val pushDispatcher = PushDispatcher { pushes }
    val impactManager = StatusFlowProvider { impacts }
    /**
     * Each throwable becomes a NetworkError built from 0 and the throwable's message.
     */
    val errorMapper = InstallDto { NetworkError(0, it.message) }
    val loggerFactory = RemoteLoggerFactory { SilentLogger }
    /**
     * The crash configuration points at the server's base URL, so every crash request is recorded
     * by server.
     */
    val configuration = CrashConfiguration(server.baseUrl())
    val httpClient = OkHttpClient()

    /** The crash module's object graph, built as the async initializer builds it. */
    fun component(): CrashGraphComponent = CrashGraphComponentFactory.builder().create(
        configuration, idProvider, pushDispatcher, loggerFactory, errorMapper, impactManager, context, httpClient,
    )

    /**
     * Requests are matched by method and path suffix, so "/accidents" also matches
     * /api/crash-assist/v2/accidents.
     */
    fun requests(method: String, pathEnd: String) =
        server.received().filter { it.method == method && it.path.endsWith(pathEnd) }

    override fun close() = server.close()

    object SilentLogger : RemoteLogger {
        override fun <T> sendPayloadEvent(tag: String?, attributes: Map<String, String>?, payload: T, serializer: Function1<in T, String>?) = Unit
        override fun logEvent(str: String?, map: Map<String, String>?) = Unit
        override fun logException(str: String?, map: Map<String, String>?, th: Throwable?) = Unit
        override fun <T> getSerializer(): Function1<T, String> = { it.toString() }
        override fun getSessionId(): String = "test"
        override fun <T> logPayloadEvent(tag: String?, attributes: Map<String, String>?, payload: T, serializer: Function1<in T, String>?) = Unit
    }

    object SilentDiagnostics : DiagnosticLogger {
        override fun logDebug(str: String?, str2: String?, map: Map<String, String>?, th: Throwable?) = Unit
        override fun logError(str: String?, str2: String?, map: Map<String, String>?, th: Throwable?) = Unit
        override fun logInfo(str: String?, str2: String?, map: Map<String, String>?, th: Throwable?) = Unit
        override fun logWarning(str: String?, str2: String?, map: Map<String, String>?, th: Throwable?) = Unit
        override fun logWtf(str: String?, str2: String?, map: Map<String, String>?, th: Throwable?) = Unit
    }

    companion object {
        /**
         * Returns seconds as a Double that keeps the milliseconds, so 12345 ms gives 12.345.
         */
        fun nowSeconds() = System.currentTimeMillis() / 1000.0

        /**
         * first suspends until an emission satisfies the predicate, and a StateFlow's current
         * value counts as an emission. The whole wait is limited to 20 seconds.
         */
        suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = withTimeout(20_000) { first(predicate) }
    }
}
