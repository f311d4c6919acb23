/*
 * Coordinates turning sensor recording on and off. setRecording builds a filter-engine
 * configuration from the current config and the first emitted SDK settings. Then, under a mutex,
 * it applies that configuration, updates the external diagnostic target, and either launches the
 * sensor job or cancels it. The mutex and the nullable job reference together keep this controller
 * to at most one sensor job, even when calls overlap. start runs LaunchTripleLambda inside
 * coroutineScope, so it suspends until everything that block launches has finished.
 */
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
    private val currentConfigProvider: CurrentConfigProvider,
    private val filterEngineInterface: NativeEngine,
    override val recordingSource: RecordingSource,
    override val syncTrigger: SyncTrigger,
    override val engineController: EngineController,
    override val uriRouter: UriRouter,
    override val uriSink: UriSink,
    override val sensorStorage: SensorStorage,
    override val forceUploader: ForceUploader,
    override val uploadController: UploadController,
    override val engineStatus: EngineStatus,
    override val listenerRegistry: ListenerRegistry,
    override val statusFlowProvider: StatusFlowProvider,
    override val externalEventRecorder: SwitchingSink,
    internal val logoutDataReset: SuspendAction7,
    private val tickPurgeScheduler: Startable4,
    private val sdkConfiguration: EventFlowProvider,
    private val filterEngineConfigurator: FilterEngineParamsFactory,
    private val internalRecordingManager: RecordingManager,
    internal val shutdownActions: SuspendRunner,
    internal val pipelineAssembly: ConfigAction,
    internal val manualStateChanger: SuspendTask,
    internal val sensorFlowConfigApplier: Calibratable,
    internal val collectorSetReporter: SensorSubscriber,
    internal val modelDownloadScheduler: SessionBuffer,
    val scope: CoroutineScope,
    internal val sensorPlaybackRunner: Preparable,
    internal val drivingState: StateFlowController,
    internal val dozeModeLogger: Refreshable,
    internal val googlePlayServicesStateLogger: Flusher,
    internal val sensorFlowDataSink: SentEventSink
) :
    SensorEngineComponents {

    // Serialises setRecording, so checking and launching sensorJob cannot interleave with another
    // caller cancelling and clearing it.
    private val mutex = Mutex()
    // Null while recording is off; it is assigned only while the mutex is held.
    private var sensorJob : Job? = null

    /**
     * Start or stop the sensor engine.
     * @param enable enable sensor engine
     */
    override suspend fun setRecording(enable: Boolean) {
        // The configuration is read and translated before the lock is taken, so the first() wait
        // for settings never holds the mutex.
        val defaultParams = currentConfigProvider.getCurrentConfig()
        val sdkLocalSettings = sdkConfiguration.observeEvents().first() as Map<String, *>
        val translatedConfiguration =
            filterEngineConfigurator.create(defaultParams, sdkLocalSettings, false)
        mutex.withLock {
            Logger.logDebug(
                this::class.java.simpleName,
                "enableSensorEngine called",
                mapOf("value" to enable.toString()),
                null
            )
            filterEngineInterface.applyConfiguration(translatedConfiguration)
            externalEventRecorder.process(defaultParams.externalDiagnosticTarget)
            if (enable) {
                // Enabling again keeps the running job, but the tick purge scheduler is still
                // started on every enable call.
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
                // cancelAndJoin waits inside the lock until the old job has finished, so a
                // following enable cannot launch a second job while the first one is still winding
                // down.
                sensorJob?.cancelAndJoin()
                sensorJob = null
            }
        }
    }

    override suspend fun start() {
        coroutineScope(LaunchTripleLambda(this, null))
    }
}
