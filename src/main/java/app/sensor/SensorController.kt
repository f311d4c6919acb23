/*
 * Wraps a sensor engine, forwarding its members to it, and adds a lock-guarded enable switch that
 * keeps a recording configuration. Enabling builds the configuration from the first event map on
 * the bridge, the configuration provider and the clock's readiness, stores it, then enables the
 * engine. Disabling clears the stored configuration and disables the engine. applyConfig rebuilds
 * the configuration while enabled and, if it differs, restarts the engine around storing it. Every
 * change to the stored configuration is reported to the tracker.
 */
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
import kotlin.properties.Delegates
import kotlinx.coroutines.coroutineScope

/**
 * Owns [SensorEngineComponents] lifecycle: builds config from app config, event
 * flags and platform readiness, and forwards [setRecording] to the engine.
 */
class SensorController(
    engine: SensorEngineComponents,
    clock: ReadyCheck2,
    tracker: ResultCallback,
    configProvider: InternalEngineConfiguration,
    stateChecker: SensorDataSink,
    bridge: EventFlowProvider,
) : SensorEngineComponents by engine {

    private val engine: SensorEngineComponents = engine
    private val clock: ReadyCheck2 = clock
    private val tracker: ResultCallback = tracker
    private val configProvider: InternalEngineConfiguration = configProvider
    private val stateChecker: SensorDataSink = stateChecker
    private val bridge: EventFlowProvider = bridge

    /**
     * Starts false, so applyConfig does nothing until setRecording(true) has run.
     */
    private var enabled: Boolean = false

    /**
     * The observable delegate runs on every assignment, so the tracker also gets null when
     * recording is disabled, and gets a value again when setRecording(true) repeats even if
     * nothing changed.
     */
    private var currentConfig: RecordingConfiguration? by Delegates.observable(null) { _, _, newValue -> tracker.onResult(newValue) }

    /**
     * The Mutex is not reentrant, so code holding it must call engine.setRecording directly, never
     * this.setRecording or applyConfig, or it will suspend forever.
     */
    private val mutex = Mutex()

    companion object {
        /**
         * Applies new config and restarts engine if needed. Does nothing
         * while the engine is disabled or the config is unchanged.
         */
        @JvmStatic
        suspend fun applyConfig(controller: SensorController) {
            // Shares the lock with setRecording, so a restart cannot interleave with an enable or
            // disable.
            controller.mutex.withLock {
                val current = controller
                // setRecording(true) builds its own config, so nothing needs applying while
                // disabled.
                if (!current.enabled) return@withLock

                // Values are compared with ==, so a restart happens only when equals reports the
                // rebuilt configuration as different from the stored one.
                val oldConfig = current.currentConfig
                val newConfig = current.buildStatus()
                if (newConfig == oldConfig) return@withLock

                LoggerFacade.instance.logError(
                    current.javaClass.simpleName,
                    "Restarting engine to apply new config",
                    emptyMap<String, String>(),
                    null,
                )

                // With stored config A and rebuilt config B unequal, the engine is turned off, the
                // tracker receives B, and the engine is turned on again.
                current.engine.setRecording(false)
                current.currentConfig = newConfig
                current.engine.setRecording(true)
            }
        }
    }

    /**
     * Enable or disable sensor engine.
     */
    override suspend fun setRecording(enabled: Boolean) {
        mutex.withLock {
            LoggerFacade.instance.logInfo(
                this@SensorController.javaClass.simpleName,
                "enableSensorEngine",
                mapOf("value" to enabled.toString()),
                null,
            )

            // Both assignments happen under the lock before the engine call, so applyConfig never
            // sees a flag and configuration that disagree.
            this@SensorController.enabled = enabled
            currentConfig = if (enabled) buildStatus() else null

            engine.setRecording(enabled)
        }
    }

    /**
     * These getters forward to the same engine the class delegation uses, so they behave as the
     * delegated members would.
     */
    override val engineController: EngineController get() = engine.engineController

    /**
     * Builds engine config from event flags and app config.
     */
    suspend fun buildStatus(): RecordingConfiguration {
        // firstOrNull suspends until the bridge flow emits or completes. A flow that completes
        // without emitting falls back to an empty map.
        val eventConfig = bridge.observeEvents().firstOrNull() as Map<*, *>? ?: emptyMap<Any?, Any?>()
        return RecordingConfiguration.Companion.buildEngineConfig(
            configProvider,
            eventConfig,
            clock.isReady(),
        )
    }

    override val recordingSource: RecordingSource get() = engine.recordingSource

    override suspend fun start() {
        // coroutineScope returns only after engine.start and any children launched in this scope
        // have finished.
        coroutineScope {
            engine.start()
        }
    }

    override val syncTrigger: SyncTrigger get() = engine.syncTrigger

    override val sensorStorage: SensorStorage get() = engine.sensorStorage

    override val uploadController: UploadController get() = engine.uploadController

    override val uriSink: UriSink get() = engine.uriSink

    override val listenerRegistry: ListenerRegistry get() = engine.listenerRegistry

    override val uriRouter: UriRouter get() = engine.uriRouter

    override val engineStatus: EngineStatus get() = engine.engineStatus

    override val statusFlowProvider: StatusFlowProvider get() = engine.statusFlowProvider

    override val externalEventRecorder: ExternalEventRecorder get() = engine.externalEventRecorder

    override val forceUploader: ForceUploader get() = engine.forceUploader
}
