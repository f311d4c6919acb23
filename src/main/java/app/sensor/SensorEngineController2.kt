package app.sensor

import app.events.EngineController
import app.events.EventFlowProvider
import app.events.RecordingSource
import app.events.SyncTrigger
import app.events.SensorStorage
import app.events.UriSink
import app.events.UriRouter
import app.events.ListenerRegistry
import app.events.EngineStatus
import app.events.StatusFlowProvider
import app.events.ForceUploader
import app.events.UploadController
import app.filterengine.applyConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.LaunchTripleLambda
import com.dratetec.mobilesdk.sensorengine.internal.SensorJobLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SensorEngineController2 (
    private val currentConfigProvider: ConfigProvider2,
    private val filterEngineInterface: NativeEngine,
    override val crashManager: RecordingSource,
    override val permissionsManager: SyncTrigger,
    override val recordingManager: EngineController,
    override val sensorPlayback: UriRouter,
    override val sensorRecorder: UriSink,
    override val filterEngineManager: SensorStorage,
    override val sensorFlowManager: ForceUploader,
    override val tickFileUploadManager: UploadController,
    override val hardBrakeDetector: EngineStatus,
    override val manualStateManager: ListenerRegistry,
    override val impactManager: StatusFlowProvider,
    override val externalDiagnosticsSink: ExternalDiagnosticsSink,
    private val logoutDataReset: RecoverableAction,
    private val tickPurgeScheduler: TypeCoercer,
    private val sdkConfiguration: EventFlowProvider,
    private val filterEngineConfigurator: FilterEngineConfigurator,
    private val internalRecordingManager: RecordingManager,
    private val shutdownActions: FileWriterProvider,
    private val pipelineAssembly: RecordingConfigExtractor,
    private val manualStateChanger: ManualStateChanger,
    private val sensorFlowConfigApplier: SensorFlowActivator,
    private val collectorSetReporter: SensorFlowEmitter,
    private val modelDownloadScheduler: AllowedConditionsFilter,
    val scope: CoroutineScope,
    private val sensorPlaybackRunner: SensorPlaybackFileProcessor,
    private val drivingState: RecorderStopObserver,
    private val dozeModeLogger: AnalyticsEngineConfigurator,
    private val googlePlayServicesStateLogger: TimeDeltaReceiver,
    private val sensorFlowDataSink: LogFolderHandler
) :
    SensorEngineComponents {

    // Serializes enable calls so the sensorJob check-and-set and the cancel-then-clear cannot
    // interleave between callers.
    private val mutex = Mutex()
    private var sensorJob : Job? = null

    /**
     * Start or stop the sensor engine.
     * @param enable enable sensor engine
     */
    override suspend fun enableSensorEngine(enable: Boolean) {
        // Config is read and translated before the lock is taken, so the lock only guards applying
        // it and the job state.
        val defaultParams = currentConfigProvider.getCurrentConfig()
        val sdkLocalSettings = sdkConfiguration.observeEvents().first()
        val translatedConfiguration =
            filterEngineConfigurator.create(defaultParams, sdkLocalSettings, false)
        mutex.withLock {
            Logger2.logDebug(
                this::class.java.simpleName,
                "enableSensorEngine called",
                mapOf("value" to enable.toString()),
                null
            )
            // The configuration and diagnostics target are applied on every call, for enable and
            // disable alike, even when a job is already running.
            filterEngineInterface.applyConfiguration(translatedConfiguration)
            externalDiagnosticsSink.setTarget(defaultParams.externalDiagnosticTarget)
            if (enable) {
                // Only one sensor job at a time; a repeated enable keeps the running job but still
                // starts the purge scheduler.
                if (sensorJob == null) {
                    // Mode is set before the job launches: AAOS when isAaos, EXTERNAL_DETECTOR otherwise.
                    internalRecordingManager.setMode(
                        if (defaultParams.isAaos)
                            ActivityStateFlag.AAOS
                        else
                            ActivityStateFlag.EXTERNAL_DETECTOR
                    )
                    sensorJob = scope.launch(block = SensorJobLambda(this, defaultParams, null))
                }
                tickPurgeScheduler.start()
            } else {
                tickPurgeScheduler.stop()
                // Waits for the job to finish before clearing it, so a later enable cannot start a
                // new job alongside one still running.
                sensorJob?.cancelAndJoin()
                sensorJob = null
            }
        }
    }

    override suspend fun disableSensorEngine() {
        // Returns only after everything launched inside this scope has completed.
        coroutineScope(LaunchTripleLambda(this, null))
    }
}
