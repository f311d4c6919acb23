/*
 * Builds the sensor engine at most once and publishes it through a StateFlow that readers suspend
 * on. fetchSnapshotWith calls initializeOnce, which holds a mutex while createEngine assembles the
 * component graph and compareAndSet stores the result; fetchSnapshot waits for that non-null
 * value. createEngine also logs startup details and launches long-running engine work in
 * GlobalScope. Initialization errors are logged rather than thrown to the caller, while
 * cancellation still propagates.
 */
package app.sensor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.events.OneCmtMode
import app.events.SensorEngineConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.ProviderCollector

private const val TAG = "SensorEngineAsyncInit"

class SensorEngineInitializer : DataFetcher {
    /**
     * Null until initializeOnce stores an engine; nothing in this class resets it, so a second
     * initialization fails its check.
     */
    val state = MutableStateFlow<ComponentFactory4?>(null)

    /**
     * Keeps two concurrent initializeOnce calls from both building an engine; the later one finds
     * state set and throws from the check.
     */
    private val initMutex = Mutex()

    override suspend fun fetchSnapshot(): ComponentFactory4 {
        // Suspends with no timeout: a caller arriving before success waits for the first engine,
        // one arriving after gets it at once.
        val initializedState = state.filterNotNull().first()
        return initializedState
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun fetchSnapshotWith(
        appComponents: AppComponents,
        sensorEngineSdkConfiguration: SensorEngineConfiguration,
    ) {
        try {
            SdkLogger.d(TAG, "Async initialization started")
            initializeOnce(appComponents, sensorEngineSdkConfiguration)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the caller still cancels it, rather than the catch-all below
            // turning it into a logged failure.
            throw e
        } catch (e: Throwable) {
            SdkLogger.e(TAG, "Async initialization failed", throwable = e)
            // Any other error, including the "Already initialized" check on a repeat call, is only
            // logged; the caller sees a normal return.
            return
        }

        try {
            SdkLogger.i(TAG, "Async initialization complete")
        } catch (e: Throwable) {
            SdkLogger.e(TAG, "Async initialization failed", throwable = e)
        }
    }

    suspend fun createEngine(
        appComponents: AppComponents,
        sensorEngineSdkConfiguration: SensorEngineConfiguration,
    ): ComponentFactory4 {
        // The application context is passed so the engine does not keep a shorter-lived activity
        // or service context alive.
        val engine =
            AppComponent.factory().create(
                appComponents.context.applicationContext,
                appComponents.httpClient,
                appComponents.phoneInfo,
                sensorEngineSdkConfiguration,
                appComponents.preferences,
                appComponents.contextProvider,
                appComponents.sdkConfiguration,
                appComponents.listenerRegistry,
                appComponents.flowSource,
                appComponents.stateMachine,
                appComponents.timerService,
                appComponents.tripRecorder,
                appComponents.configProvider,
                appComponents.permissionCallback,
                appComponents.remoteConfig,
                appComponents.networkMonitor,
                appComponents.filterEngine,
            ).also { engine ->
                val sensorEngineModeValue: String =
                    when (sensorEngineSdkConfiguration.sensorEngineMode) {
                        is OneCmtMode -> "OneCmt(isAaos=false)"
                    }

                val logData =
                    mutableMapOf(
                        "sensor_engine_mode" to sensorEngineModeValue,
                    ).apply {
                        // Exit and start details are added only when the engine reports them, the
                        // intent action only when non-null, and all values are logged as strings.
                        val processExit = engine.lifecycle.sensorState
                        if (processExit != null) {
                            this["last_process_exit_reason"] = processExit.reason
                            this["last_process_exit_description"] = processExit.description
                            this["last_process_exit_timestamp"] = processExit.timestamp.toString()
                        }
                        val applicationStartReason = engine.clock.provider
                        if (applicationStartReason != null) {
                            this["application_start_reason"] = applicationStartReason.reason
                            this["application_start_type"] = applicationStartReason.type
                            applicationStartReason.intentAction?.let { intentAction ->
                                this["application_start_intent_action"] = intentAction
                            }
                            this["application_was_force_stopped"] =
                                applicationStartReason.wasForceStopped.toString()
                        }
                    }

                SdkLogger.i(TAG, "Sensor Engine initialized", logData)
                // GlobalScope jobs are not tied to the caller: initialization returns without
                // waiting for them, and cancelling the caller does not stop them.
                GlobalScope.launch { engine.locationSource.run() }
                // The engine's components start their standing subsystems, for as long as the engine lives.
                GlobalScope.launch { ProviderCollector(engine)() }
                MetricsRegistry.INSTANCE.logEvent(engine.connectivity)

                // start(): the model download triggers are collected for as long as the engine
                // lives, so they run in GlobalScope too instead of holding up initialization.
                GlobalScope.launch { engine.flowFactory.flush() }
                // Getter order differs from key order: first is target_sdk, second app_info_flags,
                // third min_sdk, fourth compile_sdk.
                engine.batteryMonitor.let { provider: IntProvider2 ->
                    engine.scheduler.let { provider2 ->
                        val logData =
                            mapOf(
                                "target_sdk" to provider.getFirst().toString(),
                                "compile_sdk" to provider.getFourth().toString(),
                                "min_sdk" to provider.getThird().toString(),
                                "app_info_flags" to provider.getSecond().toString(),
                                "high_sampling_rate_sensors_available" to provider2.isReady().toString(),
                            )
                        SdkLogger.i(TAG, "Logging application info", logData)
                    }
                }
            }
        return engine
    }

    suspend fun initializeOnce(
        appComponents: AppComponents,
        sensorEngineSdkConfiguration: SensorEngineConfiguration,
    ) {
        initMutex.withLock {
            // check throws once state is non-null, so the loop repeats only when compareAndSet
            // fails because state changed outside this mutex, and that next pass then throws.
            while (true) {
                val existing = state.value
                check(existing == null) { "Already initialized" }
                val engine = createEngine(appComponents, sensorEngineSdkConfiguration)
                // Publishing here releases every fetchSnapshot caller waiting on state.
                if (state.compareAndSet(existing, engine)) {
                    return
                }
            }
        }
    }
}
