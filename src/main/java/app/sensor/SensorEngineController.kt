/*
 * Switches a sensor engine on and off and, while it is on, runs a long-lived job that hosts many
 * subsystems side by side. Each enable or disable reads the current configuration, then works
 * under one mutex. Enabling launches the engine job in the injected scope and stops the daily
 * heartbeat and tick purge schedulers. Disabling restarts those two schedulers, stops the upload
 * schedulers, and cancels the job and waits for it to end. start() only performs the disable path.
 */
package app.sensor

import app.events.EngineController
import app.events.EventFlowProvider
import app.events.ExternalEventRecorder
import app.events.ForceUploader
import app.events.ListenerRegistry
import app.events.RecordingSource
import app.events.SensorStorage
import app.events.StatusFlowProvider
import app.events.SyncTrigger
import app.events.UploadController
import app.events.UriRouter
import app.events.UriSink
import app.events.EngineStatus
import app.work.state.EngineHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SensorEngineController(
    private val currentConfigProvider: CurrentConfigProvider, private val filterEngineInterface: NativeEngine,
    private val recordingStateManager: SensorStateSource, private val foregroundServiceController: SuspendableJob,
    internal val wakeupGeofencePlanter: FailureHandler,
    internal val wakeupActivityManager: Refreshable2, private val wakeupBluetoothConnectivityManager: SuspendAction3,
    override val recordingSource: RecordingSource, override val syncTrigger: SyncTrigger,
    override val engineController: EngineController, override val uriRouter: UriRouter,
    override val uriSink: UriSink, override val sensorStorage: SensorStorage,
    override val forceUploader: ForceUploader, override val uploadController: UploadController,
    override val engineStatus: EngineStatus, override val listenerRegistry: ListenerRegistry,
    override val statusFlowProvider: StatusFlowProvider,
    private val externalDiagnosticsSink: SwitchingSink, private val dailyHeartbeatScheduler: Startable,
    private val shutdownActions: SuspendRunner, private val uploaderScheduler: LifecycleController,
    private val heartbeatUploadScheduler: DataCleaner, private val tickUploadScheduler: LifecycleHooks,
    private val wakeLockController: Startable3, private val collectOnlyDataHandler: Stoppable,
    private val sensorRecorderRunner: Refresher, internal val sensorPlaybackRunner: Preparable,
    internal val pipelineAssembly: ConfigAction, private val manualStateChanger: SuspendTask,
    internal val stateDataInserter: SuspendTask2, private val heartbeatCoordinator: SensorToggle,
    private val drivingStateController: SuspendAction6, private val coroutineScope: CoroutineScope,
    private val logoutDataReset: SuspendAction7, private val tickPurgeScheduler: Startable4,
    private val sdkConfiguration: EventFlowProvider, private val filterEngineConfigurator: FilterEngineParamsFactory,
    internal val filterEngineConfigApplier: SuspendableTask2, private val sensorFlowConfigApplier: Calibratable,
    private val collectorSetReporter: SensorSubscriber, private val modelDownloadScheduler: SessionBuffer,
    private val debugStateReporter: SuspendAction2, private val metricCollection: Awaitable,
    private val impactReporter: Refreshable4, private val drivingState: StateFlowController,
    private val statsdConfigApplier: SuspendCallback, private val dataStore: DataStore,
    internal val dozeModeLogger: Refreshable, private val googlePlayServicesStateLogger: Flusher,
    internal val sensorFlowDataSink: SentEventSink
) : SensorEngineComponents {

    // Non-null only between an enable that launched the engine job and the next disable; read and
    // written only while configMutex is held.
    private var activeJob: kotlinx.coroutines.Job? = null
    // Serialises setRecording calls so two callers cannot both see activeJob as null and launch
    // two engine jobs.
    private val configMutex = kotlinx.coroutines.sync.Mutex()

    // Exposes the same sink that setRecording points at the configured diagnostic target before
    // each launch.
    override val externalEventRecorder: ExternalEventRecorder
        get() = externalDiagnosticsSink

    // Both branches first build a filter-engine configuration from the current config and the
    // first emitted event map, even when the result ends up unused.
    override suspend fun setRecording(enabled: Boolean) {
        val engineConfig = currentConfigProvider.currentConfig
        @Suppress("UNCHECKED_CAST")
        val eventMap = sdkConfiguration.observeEvents().first() as Map<String, *>
        val config = filterEngineConfigurator.create(engineConfig, eventMap, false)
        // The lock is taken only after the suspending reads, so a slow event flow does not block
        // other callers; the try/finally releases it even if a step throws.
        configMutex.lock()
        try {
            Logger.d("${this.javaClass.simpleName}", "enableSensorEngine called",
                mapOf("value" to "$enabled"), null
            )
            if (enabled) {
                // A repeated enable while a job is running changes nothing, so it neither restarts
                // the engine nor picks up a newer configuration.
                if (activeJob == null) {
                    // The filter configuration is stored only for the unified pipeline; other
                    // pipelines leave storage unchanged.
                    if (EngineHelpers.isUnifiedPipeline(engineConfig.pipelineConfig)) {
                        sensorStorage.setFilterConfiguration(config.filterEngineConfig)
                    }
                    externalDiagnosticsSink.process(engineConfig.externalDiagnosticTarget)
                    // The job belongs to the injected scope, so setRecording returns right after
                    // the launch while the subsystems keep running.
                    activeJob = coroutineScope.launch {
                            startSensorEngine(engineConfig)
                    }
                    // These two schedulers run only while the engine is off; the disable branch
                    // starts them again.
                    dailyHeartbeatScheduler.stop()
                    tickPurgeScheduler.stop()
                }
            } else {
                // This branch runs whether or not a job exists, so the schedulers are started and
                // the upload schedulers stopped even on the first disable.
                tickPurgeScheduler.start()
                dailyHeartbeatScheduler.start()
                uploaderScheduler.stop()
                heartbeatUploadScheduler.clearExpired()
                tickUploadScheduler.onStop()
                // Waits for every subsystem launched by the job to finish cancelling while the
                // lock is still held, so a following enable cannot overlap with the old job.
                activeJob?.cancelAndJoin()
                activeJob = null
            }
        } finally {
            configMutex.unlock()
        }
    }

    override suspend fun start() {
        // Puts the controller into the disabled state, which starts the purge and heartbeat
        // schedulers without launching the engine job.
        coroutineScope { setRecording(false) }
    }

    /**
     * The engine job: runs every subsystem that works while the engine is enabled, side by side,
     * until the job is cancelled on disable. A subsystem that ends returns quietly; one that fails
     * fails the job.
     */
    private suspend fun startSensorEngine(engineConfig: RecordingConfiguration) = coroutineScope {
        launch { pipelineAssembly.execute(engineConfig) }
        launch { drivingStateController.run() }
        launch { recordingStateManager.observeRecordings() }
        launch { foregroundServiceController.run() }
        launch { wakeupGeofencePlanter.refresh() }
        launch { wakeupActivityManager.refresh() }
        launch { wakeupBluetoothConnectivityManager.run() }
        launch { uploaderScheduler.start() }
        launch { tickUploadScheduler.onStart() }
        launch { wakeLockController.start() }
        launch { sensorRecorderRunner.refresh() }
        launch { sensorPlaybackRunner.prepare() }
        launch { manualStateChanger.runSuspend() }
        launch { stateDataInserter.run() }
        launch { heartbeatCoordinator.refresh() }
        launch { filterEngineConfigApplier.execute() }
        launch { sensorFlowConfigApplier.calibrate() }
        launch { collectorSetReporter.flushPending() }
        launch { modelDownloadScheduler.flush() }
        launch { debugStateReporter.execute() }
        launch { metricCollection.await() }
        launch { impactReporter.refresh() }
        launch { statsdConfigApplier.run() }
        launch { dozeModeLogger.refresh() }
        launch { googlePlayServicesStateLogger.flush() }
        launch { sensorFlowDataSink.flush() }
    }
}
