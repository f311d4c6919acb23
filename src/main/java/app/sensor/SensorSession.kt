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
    override val config: SettingsStateHolder,
    override val profile: FlowHolder,
    override val tripLogger: SensorFlows,
    override val sensorPlayback: UriRouter,
    override val sensorRecorder: UriSink,
    override val tripState: FilterEngineAdapter3,
    override val sampler: SettingsLoader,
    override val clock: AsyncInitializer,
    override val hardBrakeDetector: EngineStatus,
    override val manualStateManager: ListenerRegistry,
    override val speedTracker: LazyValueProvider,
    override val uploader: LazyValueHolder,
    private val initializer: DataFetcher
) : SensorEngineComponents {

    // Resolves the current components from the initializer's snapshot.
    suspend fun resolveSession(): SensorEngineComponents = initializer.fetchSnapshot().channels

    /**
     * A snapshot is fetched on every call. Sensing and restart act on the initializer's
     * components, not on the properties passed to this constructor.
     */
    override suspend fun startSensing(hasGmsLocation: Boolean) {
        resolveSession().startSensing(hasGmsLocation)
    }

    /**
     * The restart target is resolved the same way, so it may differ from the components used by
     * startSensing.
     */
    override suspend fun restart() {
        resolveSession().restart()
    }
}
