package app.sensor

import app.events.EngineStatus
import app.events.ListenerRegistry
import app.events.UriRouter
import app.events.UriSink

/**
 * Sensor engine components built from the given parts.
 * Sensing and restarts are delegated to the components resolved from the initializer.
 */
class SensorSession(
    override val recordingSource: SettingsStateHolder,
    override val syncTrigger: FlowHolder,
    override val engineController: SensorFlows,
    override val uriRouter: UriRouter,
    override val uriSink: UriSink,
    override val sensorStorage: FilterEngineAdapter3,
    override val forceUploader: SettingsLoader,
    override val uploadController: AsyncInitializer,
    override val engineStatus: EngineStatus,
    override val listenerRegistry: ListenerRegistry,
    override val statusFlowProvider: LazyValueProvider,
    override val externalEventRecorder: LazyValueHolder,
    private val initializer: DataFetcher
) : SensorEngineComponents {

    // Resolves the current components from the initializer's snapshot.
    suspend fun resolveSession(): SensorEngineComponents = initializer.fetchSnapshot().channels

    /**
     * A snapshot is fetched on every call. Sensing and restart act on the initializer's
     * components, not on the properties passed to this constructor.
     */
    override suspend fun setRecording(enabled: Boolean) {
        resolveSession().setRecording(enabled)
    }

    /**
     * The restart target is resolved the same way, so it may differ from the components used by
     * startSensing.
     */
    override suspend fun start() {
        resolveSession().start()
    }
}
