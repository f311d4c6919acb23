/*
 * Builds a crash graph from a CrashComponent once, publishes it through a state flow, then starts
 * background refresh, flush and sync jobs in the graph's own scope. handleEvent drives the setup
 * and logs its start, end or failure without rethrowing, while getState suspends callers until a
 * graph has been published.
 */
package com.talvario.mobilesdk.crash.internal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CrashAsyncInitializerImpl : CrashEventHandler {
    private val initState = MutableStateFlow<CrashGraphComponent?>(null)

    /**
     * Suspends until initState holds a non-null graph, then returns the first such value.
     */
    override suspend fun getState(): CrashGraphComponent = initState.filterNotNull().first()

    override suspend fun handleEvent(component: CrashComponent) {
        try {
            CrashLogger.INSTANCE.logWtf(TAG, "Async initialization started", emptyMap(), null)
            doInitializeCrash(component)
            CrashLogger.INSTANCE.logWarning(TAG, "Async initialization complete", emptyMap(), null)
        } catch (t: Throwable) {
            CrashLogger.INSTANCE.logError(TAG, "Async initialization failed", emptyMap(), t)
        }
        return
    }

    private suspend fun doInitializeCrash(component: CrashComponent) {
        // If another caller publishes first, compareAndSet fails and the next pass sees a non-null
        // value and throws, so only one graph is ever stored.
        while (true) {
            val currentComponent = initState.value

            if (currentComponent != null) {
                error("Already initialized")
            }

            val newComponent = initCrash(component)

            if (initState.compareAndSet(currentComponent, newComponent)) {
                // Background work starts only for the graph that won the compareAndSet.
                doInitWork(newComponent)
                return
            }
        }
    }

    private suspend fun initCrash(component: CrashComponent): CrashGraphComponent {
        return CrashGraphComponentFactory.builder().create(
            component.crashDispatcher,
            component.coreDataStore,
            component.corePreferences,
            component.coreStorage,
            component.coreSensors,
            component.statusFlowProvider,
            component.context,
            component.httpClient
        )
    }

    /**
     * Each launch returns at once, so this returns before any of the eight jobs finish.
     */
    private suspend fun doInitWork(crashComponent: CrashGraphComponent): Unit = crashComponent.run {
        coroutineScope.launch {
            crashNotifier.refresh()
        }
        coroutineScope.launch {
            crashFlushTask.run()
        }
        coroutineScope.launch {
            crashEventSink.flushPendingCrashes()
        }
        coroutineScope.launch {
            crashUploader.refreshCrashes()
        }
        coroutineScope.launch {
            crashReporter.run()
        }
        coroutineScope.launchWithErrorHandling {
            crashConfig.sync()
        }
        coroutineScope.launchWithErrorHandling {
            crashRecoveryTask.run()
        }
        coroutineScope.launchWithErrorHandling {
            crashScheduler.refreshCrashState()
        }
    }

    private companion object {
        const val TAG = "CrashAsyncInit"
    }
}
