package app.sensor

import kotlinx.coroutines.withContext

/**
 * App-layer implementation of [SensorToggle] that handles heartbeat triggers.
 *
 * Collects [HeartbeatTrigger]s from the trigger source, builds a heartbeat via
 * [HeartbeatFactory], stores it and then calls the heartbeat upload scheduler.
 * Errors while creating or storing a heartbeat are logged.
 */
class HeartbeatManager(
    private val triggerSource: HeartbeatTriggerSource,
    private val dispatcherProvider: FlowProviders,
    private val recordingManager: StateHolder,
    private val heartbeatUploadScheduler: DataCleaner,
    private val heartbeatDataProvider: HeartbeatFactory,
    private val databaseGetter: () -> SensorDatabase,
) : SensorToggle {

    /** Whether this sensor is currently enabled. */
    override var isEnabled = true

    /**
     * Resolved on first insert, so the database getter is not called when the manager is
     * constructed.
     */
    private val database by lazy { databaseGetter() }

    override suspend fun refresh() {
        withContext(dispatcherProvider.MAIN) {
            // Suspends until the trigger flow completes; triggers are handled one at a time on the
            // main dispatcher, and only the insert moves to io.
            triggerSource.flow.collect { handleTrigger(it) }
        }
    }

    private suspend fun handleTrigger(trigger: HeartbeatTrigger) {
        createAndStoreHeartbeat(trigger)
        // Runs even when creating or storing failed, because those errors are caught and logged
        // rather than rethrown.
        heartbeatUploadScheduler.clearAll()
    }

    private suspend fun createAndStoreHeartbeat(trigger: HeartbeatTrigger) {
        try {
            val heartbeat = heartbeatDataProvider.createHeartbeat(
                trigger = trigger.reason,
                geohash = null,
                driverState = recordingManager.state?.name,
            )
            withContext(dispatcherProvider.io) {
                database.insertHeartbeat(heartbeat)
            }
        } catch (t: Throwable) {
            LoggerFacade.instance.logFatal(
                this::class.java.simpleName,
                "Error in create/store heartbeat.",
                emptyMap(),
                t,
            )
        }
    }
}
