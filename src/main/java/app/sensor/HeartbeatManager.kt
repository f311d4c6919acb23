package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.DatabaseProvider
import com.dratetec.mobilesdk.sensorengine.internal.insertHeartbeat
import javax.inject.Provider
import kotlinx.coroutines.withContext

/**
 * App-layer implementation of [SensorToggle] that handles heartbeat triggers.
 *
 * Collects [HeartbeatTrigger]s from the trigger source, builds a heartbeat via
 * [HeartbeatFactory], stores it and then calls the heartbeat upload scheduler.
 * Errors while creating or storing a heartbeat are logged.
 */
class HeartbeatManager(
    private val triggerSource: FlowSource6,
    private val dispatcherProvider: FlowProviders,
    private val recordingManager: StateHolder,
    private val heartbeatUploadScheduler: DataCleaner,
    private val heartbeatDataProvider: HeartbeatFactory,
    val databaseGetter: Provider<*>,
) : SensorToggle {

    /** Whether this sensor is currently enabled. */
    @JvmField
    var enabled = true

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Resolved on first insert, so the database getter is not called when the manager is
     * constructed.
     */
    val database = lazy { DatabaseProvider(this)() }

    override suspend fun refresh() {
        withContext(dispatcherProvider.sdkDispatcher) {
            // Suspends until the trigger flow completes; triggers are handled one at a time on the
            // main dispatcher, and only the insert moves to io.
            triggerSource.flow().collect(HeartbeatEmitter(this@HeartbeatManager, this))
        }
    }

    suspend fun handleTrigger(trigger: HeartbeatTrigger) {
        createAndStoreHeartbeat(trigger)
        // Runs even when creating or storing failed, because those errors are caught and logged
        // rather than rethrown.
        heartbeatUploadScheduler.clearAll()
    }

    private suspend fun createAndStoreHeartbeat(trigger: HeartbeatTrigger) {
        try {
            val heartbeat = heartbeatDataProvider.createHeartbeat(
                trigger.reason,
                null,
                recordingManager.state?.name,
            )
            withContext(dispatcherProvider.backgroundDispatcher) {
                insertHeartbeat(this@HeartbeatManager, heartbeat)
            }
        } catch (t: Throwable) {
            LoggerFacade.instance.logFatal(
                this::class.java.simpleName,
                "Error in create/store heartbeat.",
                emptyMap<String, Any>(),
                t,
            )
        }
    }
}
