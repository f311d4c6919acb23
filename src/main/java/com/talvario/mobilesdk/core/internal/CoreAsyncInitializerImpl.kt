package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.di.CoreComponent
import com.talvario.mobilesdk.core.internal.di.CoreComponentHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Implementation of [AuthInitializer] that initializes the Core SDK asynchronously.
 *
 * It is the responsibility of *clients* to ensure the [initialize][initializeCore] method is called once per process
 *
 * Uses thread-safe components
 */
internal class CoreAsyncInitializerImpl : AuthInitializer {

    private companion object {
        const val LOG_TAG = "CoreAsyncInit"
    }

    /**
     * The coordination of Core SDK initialization is simple enough to be done with a single [MutableStateFlow] value.
     */
    private val componentState = MutableStateFlow<CoreComponent?>(null)

    /**
     * Suspends until a component is published, then returns at once. If initialization fails, the
     * state stays null and callers keep waiting.
     */
    override suspend fun awaitCoreComponent(): CoreComponent =
        componentState.filterNotNull().first()


    /**
     * Runs the work that has to be done on a freshly created [CoreComponent] before it is published.
     *
     * @param component the newly created [CoreComponent]
     */
    private suspend fun doPostInitWork(component: CoreComponent) {
        component.sessionMigrator.clearSession()
        component.settingsManager.logLegacyDeviceIdUsage()
    }

    /**
     * Initializes the Core SDK. Failures other than cancellation are logged and not rethrown.
     */
    override suspend fun initializeCore(sdkComponent: SdkComponent) {
        try {
            ApiLogFacade.logDebug(LOG_TAG, "Async initialization started")
            doInitializeSensorEngine(sdkComponent)

            ApiLogFacade.logInfo(LOG_TAG, "Async initialization complete")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Other failures are caught, so none reaches the caller, including a repeated call
            // that fails the check.
            ApiLogFacade.logError(LOG_TAG, "Async initialization failed", e)
        }
    }

    /**
     * Creates the [CoreComponent] from the dependencies of [sdkComponent], runs the post-init work on it
     * and publishes it. Fails if the Core SDK is already initialized.
     *
     * @param sdkComponent the component providing the dependencies of the new [CoreComponent]
     */
    private suspend fun doInitializeSensorEngine(sdkComponent: SdkComponent) =
        componentState.update { currentComponent ->
            check(currentComponent == null) {
                "Already initialized"
            }

            // update may run this block again if the state changed meanwhile; a rerun then finds a
            // component and fails the check.
            val newCoreComponent = CoreComponentHolder.builder()
                .create(
                    sdkComponent.configuration,
                    sdkComponent.context,
                    sdkComponent.fusedLocationClient,
                    sdkComponent.okHttpClient,
                    sdkComponent.eventLogger,
                    sdkComponent.configStore,
                    sdkComponent.sessionFlowSource,
                    sdkComponent.remoteLoggerFactory,
                    sdkComponent.diagnosticLogger,
                    sdkComponent.installDto,
                    sdkComponent.authValidator,
                )
            // Post-init work finishes before the component is handed to update, so awaitComponent
            // never returns one whose session was not cleared and settings not synced.
            doPostInitWork(newCoreComponent)
            newCoreComponent
        }
}
