/*
 * Sets up the crash feature once per process. initCrash blocks a second call, registers the
 * diagnostic listener, and wraps doInitCrash in an API log entry. doInitCrash builds the
 * dependency component, stores it in CrashComponentHolder and starts asynchronous initialization
 * on the given scope, then returns the component. The initialized flag is shared process-wide
 * state, so a repeated initCrash throws IllegalStateException.
 */
package com.talvario.mobilesdk.crash.internal

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.events.StatusFlowProvider
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory
import com.talvario.mobilesdk.internalcoreapi.internal.logged
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

@Suppress("unused")
internal object CrashInitializer {
    /**
     * Set to true by the first initCrash and never cleared here. doInitCrash does not read it.
     */
    internal val initialized = AtomicBoolean(false)

    @JvmOverloads
    fun initCrash(
        configuration: CrashConfiguration,
        cmtIdProvider: IdProvider,
        cmtPushDispatcher: PushDispatcher,
        cmtApiLoggerFactory: RemoteLoggerFactory,
        cmtNetworkErrorExtractor: InstallDto,
        cmtLogger: DiagnosticLogger,
        sensorEngineImpactManager: StatusFlowProvider,
        context: Context,
        httpClient: OkHttpClient,
        scope: CoroutineScope = GlobalScope
    ): CrashComponent {
        // getAndSet makes the test and the update one atomic step: of two concurrent callers only
        // one sees false, and the other gets IllegalStateException. The flag is set before any
        // work below, so it stays true even if that work later throws.
        check(!initialized.getAndSet(true)) { "1CmtCrash is already initialized" }
        // Registered before doInitCrash runs, so the listener is already attached while the
        // component is built.
        CrashLogger.INSTANCE.addListener(cmtLogger)
        val logger = cmtApiLoggerFactory.createLogger("API.1CmtCrash")
        // The created component is not written to the log, only an empty result text
        return logged(logger, "initCrash", serializer = { "" }) {
            doInitCrash(
                cmtCrashConfiguration = configuration,
                cmtIdProvider = cmtIdProvider,
                cmtPushDispatcher = cmtPushDispatcher,
                cmtApiLoggerFactory = cmtApiLoggerFactory,
                cmtNetworkErrorExtractor = cmtNetworkErrorExtractor,
                sensorEngineImpactManager = sensorEngineImpactManager,
                context = context,
                httpClient = httpClient,
                scope = scope
            )
        }
    }

    /**
     * Performs no initialized check and no API logging; only initCrash adds those around it.
     */
    fun doInitCrash(
        cmtCrashConfiguration: CrashConfiguration,
        cmtIdProvider: IdProvider,
        cmtPushDispatcher: PushDispatcher,
        cmtApiLoggerFactory: RemoteLoggerFactory,
        cmtNetworkErrorExtractor: InstallDto,
        sensorEngineImpactManager: StatusFlowProvider,
        context: Context,
        httpClient: OkHttpClient,
        scope: CoroutineScope = GlobalScope
    ): CrashComponent {
        val crashEventHandler = CrashAsyncInitializerImpl()
        val component = CrashComponentFactory
            .createComponentFactory()
            .createComponent(
                crashEventHandler,
                cmtCrashConfiguration,
                cmtIdProvider,
                cmtPushDispatcher,
                cmtApiLoggerFactory,
                cmtNetworkErrorExtractor,
                sensorEngineImpactManager,
                context,
                httpClient
            )
        // The injector is stored before the launch, so it is already set when handleEvent starts.
        CrashComponentHolder.INSTANCE.setInjector(component)
        // launch returns at once and handleEvent runs concurrently, so the component may be
        // returned before initialization ends. With the default GlobalScope the job is tied to no
        // caller's lifecycle.
        scope.launch { crashEventHandler.handleEvent(component) }
        return component
    }

    @VisibleForTesting
    internal fun noOp() = Unit
}
