/*
 * Performs one-time setup of the SDK core. initCore runs initCoreWithScope on GlobalScope. That
 * function guards with a process-wide flag, optionally registers the caller's logger, then runs
 * doInitializeCore inside a logged call. doInitializeCore builds the component, stores it in
 * CoreFacade and launches asynchronous initialization in the given scope.
 */
package com.talvario.mobilesdk.core.internal.init

import android.content.Context
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.logging.CmtLogger
import com.talvario.mobilesdk.core.internal.CoreAsyncInitializerImpl
import com.talvario.mobilesdk.core.internal.CoreComponent
import com.talvario.mobilesdk.core.internal.CoreFacade
import com.talvario.mobilesdk.core.internal.LogDataLogger
import com.talvario.mobilesdk.core.internal.SdkComponentFactory
import com.talvario.mobilesdk.core.internal.SharedLogger
import com.talvario.mobilesdk.core.internal.apilog.TaggedApiLogger
import com.talvario.mobilesdk.core.internal.describe
import com.talvario.mobilesdk.core.tminternal.apilog.logged
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private val initialized = AtomicBoolean(false)

fun initCore(
    context: Context,
    configuration: CmtCoreConfiguration,
    /* When provided, the object will configure SDK logs. */
    logger: CmtLogger?,
): CoreComponent = initCoreWithScope(
    context = context,
    configuration = configuration,
    logger = logger,
    coroutineScope = GlobalScope,
)

fun initCoreWithScope(
    context: Context,
    configuration: CmtCoreConfiguration,
    /* When provided, the object will configure SDK logs. */
    logger: CmtLogger?,
    coroutineScope: CoroutineScope,
): CoreComponent {

    // getAndSet flips the flag atomically, so a second call from any thread throws
    // IllegalStateException; nothing here resets it, even if building later fails.
    check(!initialized.getAndSet(true)) { "CmtCore is already initialized." }

    // A null logger adds nothing; otherwise it is wrapped and added before initialization starts.
    logger?.also { SharedLogger.instance.addLogger(LogDataLogger(it)) }

    return logged(
        TaggedApiLogger("API.CmtCore"),
        name = "initCore",
        args = mapOf(
            "configuration" to configuration.describe(),
        ),
        tracer = emptyFunction,
    ) {
        doInitializeCore(
            context = context,
            configuration = configuration,
            scope = coroutineScope
        )
    }
}

internal fun noOpInit() {
    // Intentionally empty.
}

/**
 * Returns the mutable flag itself, so callers can read or change it.
 */
fun getInitialized() = initialized

private fun doInitializeCore(
    context: Context,
    configuration: CmtCoreConfiguration,
    scope: CoroutineScope
): CoreComponent {
    val asyncInitializer = CoreAsyncInitializerImpl()

    // The component is stored in CoreFacade before the coroutine launches, so the async work
    // starts with it already set.
    return SdkComponentFactory.create()
        .build(context, configuration, asyncInitializer)
        .also { coreComponent ->
            CoreFacade.INSTANCE.setComponent(coreComponent)

            // The job is not kept, so the component returns before initializeCore finishes.
            scope.launch {
                asyncInitializer.initializeCore(coreComponent)
            }
        }
}
