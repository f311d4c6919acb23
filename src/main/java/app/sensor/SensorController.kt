package app.sensor

import app.events.EngineController
import app.events.EngineStatus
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
import app.sensor.LoggerFacade
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns [SensorEngine] lifecycle: builds config from app config, event
 * flags and platform readiness, and forwards [setEnabled] to the engine.
 */
class SensorController(
    engine: SensorEngine,
    clock: PlatformClock,
    tracker: RecordingTracker,
    configProvider: AppConfigProvider,
    stateChecker: StateChecker,
    bridge: EventFlowProvider,
) : SensorEngine by engine {

    private val engine: SensorEngine = engine
    private val clock: PlatformClock = clock
    private val tracker: RecordingTracker = tracker
    private val configProvider: AppConfigProvider = configProvider
    private val stateChecker: StateChecker = stateChecker
    private val bridge: EventFlowProvider = bridge

    /**
     * Starts false, so applyConfig does nothing until setEnabled(true) has run.
     */
    private var enabled: Boolean = false

    /**
     * Null while disabled; set to the config the engine was last started with.
     */
    private var currentConfig: RecordingConfiguration? by CurrentConfigDelegate(this)

    private val mutex = Mutex()

    companion object {
        /**
         * Applies new config and restarts engine if needed. Does nothing
         * while the engine is disabled or the config is unchanged.
         */
        @JvmStatic
        suspend fun applyConfig(controller: SensorController) {
            // Shares the lock with setEnabled, so a restart cannot interleave with an enable or
            // disable.
            controller.mutex.withLock {
                val current = controller
                // setEnabled(true) builds its own config, so nothing needs applying while
                // disabled.
                if (!current.enabled) return@withLock

                val oldConfig = current.currentConfig
                val newConfig = current.buildStatus()
                // Compared with ==; an equal config skips the restart.
                if (newConfig == oldConfig) return@withLock

                LoggerFacade.logError(
                    tag = current.javaClass.simpleName,
                    message = "Restarting engine to apply new config",
                    meta = emptyMap(),
                    throwable = null,
                )

                // The engine is stopped before the stored config changes and started after, so it
                // never runs across the switch.
                current.engine.setEnabled(false)
                current.currentConfig = newConfig
                current.engine.setEnabled(true)
            }
        }
    }

    /**
     * Enable or disable sensor engine.
     */
    override suspend fun setEnabled(enabled: Boolean) {
        mutex.withLock {
            LoggerFacade.logInfo(
                tag = this@SensorController.javaClass.simpleName,
                message = "enableSensorEngine",
                meta = mapOf("value" to enabled.toString()),
                throwable = null,
            )

            this@SensorController.enabled = enabled
            // Rebuilt on every enable rather than reused, so a fresh enable always reflects
            // current flags and platform state.
            currentConfig = if (enabled) buildStatus() else null

            engine.setEnabled(enabled)
        }
    }

    override fun getStatus(): EngineController = engine.getStatus()

    /**
     * Builds engine config from event flags and app config.
     */
    suspend fun buildStatus(): RecordingConfiguration {
        // Only the first emitted event map is read; a flow that completes without emitting means
        // no event flags.
        val eventConfig = bridge.observeEvents().firstOrNull() ?: emptyMap()
        return RecordingConfiguration.buildEngineConfig(
            appConfig = configProvider,
            eventConfig = eventConfig,
            isSessionActive = stateChecker.isRecording(),
            isLocationReady = clock.isReady(),
        )
    }

    override fun getSnapshot(): RecordingSource = engine.getSnapshot()

    override suspend fun refresh() {
        CoroutineUtils.runScoped {
        }
    }

    override fun getEvents(): SyncTrigger = engine.getEvents()

    override fun getSensors(): SensorStorage = engine.getSensors()

    override fun getLocation(): UploadController = engine.getLocation()

    override fun getMotion(): UriSink = engine.getMotion()

    override fun getAccel(): ListenerRegistry = engine.getAccel()

    override fun getGyro(): UriRouter = engine.getGyro()

    override fun getMagnetic(): EngineStatus = engine.getMagnetic()

    override fun getPressure(): StatusFlowProvider = engine.getPressure()

    override fun getLight(): ExternalEventRecorder = engine.getLight()

    override fun getProximity(): ForceUploader = engine.getProximity()
}
