/*
 * Reacts to tracking-state transitions once enabled: some transitions record timestamps in the
 * TimestampStore, and others delete stored records from every EventStore the provider yields,
 * between the sync time and a buffered potential start time. setEnabled must be called with true
 * before handleState does anything. Disabling clears the remembered state and resets the stored
 * timestamps. Each transition is judged against the previous StateData kept in memory.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import java.util.concurrent.TimeUnit

internal class CleanupController(
    private val cleanupDaos: javax.inject.Provider<out Iterable<EventStore<*>>>,
    private val timeProvider: TimingSource,
    private val timeInfo: TimestampStore,
) : StateDataHandler {
    /**
     * Null until the first setEnabled call, so the equality check never skips that call, whatever
     * its value.
     */
    private var active: Boolean? = null
    private var previousData: StateData? = null

    override suspend fun handleState(data: StateData) {
        // Covers both null and false: states that arrive before enabling or after disabling are
        // dropped and not remembered.
        if (active != true) {
            return
        }
        val previous = previousData
        val current = data
        // Every trigger here and below needs a previous state, so the first state after enabling
        // is only remembered.
        val shouldUpdateSyncTimestamp = previous != null && current.trackingState == "UBI_WARMUP" ||
            (previous?.trackingState == "UBI_MOVING" && current.trackingState == "UBI_DRIVING") ||
            previous?.trackingState == "UBI_GEOFENCING" && current.trackingState == "UBI_DRIVING"

        if (shouldUpdateSyncTimestamp) {
            timeInfo.setTimestampBoxed(data.timestamp)
        }

        if (previous?.trackingState == "UBI_COOLDOWN" && current.trackingState != "UBI_DRIVING") {
            timeInfo.setTimestamp(data.timestamp)
        }
        if (previous != null && current.trackingState == "UBI_DRIVING" &&
            previous.trackingState != "UBI_COOLDOWN" ||
            previous != null && current.trackingState == "UBI_REQUESTING" &&
            previous.trackingState != "UBI_COOLDOWN" ||
            previous != null && current.trackingState == "UBI_GEOFENCING" &&
            previous.trackingState == "UBI_MOVING"
        ) {
            deleteStaleDataFromCache()
        }
        previousData = data
    }

    override fun setEnabled(enabled: Boolean) {
        if (active == enabled) {
            return
        }
        if (enabled) {
            timeInfo.setTimestamp(timeProvider.currentTime())
        } else {
            previousData = null
            timeInfo.setTimestamp(0L)
            timeInfo.setTimestampBoxed(null)
        }
        active = enabled
    }

    internal suspend fun deleteStaleDataFromCache() {
        val lastPotentialStart = timeInfo.getTimestamp()
        val oldestTimeToDelete = timeInfo.getSyncTime()
        if (lastPotentialStart == null) {
            return
        }
        // Example: a potential start of 3,600,000 ms becomes 3,000,000 ms. With a sync time of
        // 2,000,000 ms, records in that window are deleted. A sync time at or past 3,000,000 ms
        // deletes nothing.
        val lastPotentialStartBuffered = lastPotentialStart - STARTUP_BUFFER_MILLIS
        if (lastPotentialStartBuffered <= oldestTimeToDelete) {
            return
        }
        val params = hashMapOf(
            "oldest_time_to_delete" to oldestTimeToDelete.toString(),
            "last_potential_start_buffered" to lastPotentialStartBuffered.toString(),
        )
        LoggerFacade.instance.logInfo(
            CleanupController::class.java.simpleName,
            "Deleting IMU data since last trip older than potential start buffer",
            params,
            null,
        )
        val oldestConvertedTime = timeProvider.getTimestampOf(oldestTimeToDelete)
        val lastPotentialStartConvertedTime = timeProvider.getTimestampOf(
            lastPotentialStartBuffered,
        )
        for (cleanupDao in cleanupDaos.get()) {
            cleanupDao.deleteBetween(oldestConvertedTime, lastPotentialStartConvertedTime)
        }
    }

    private companion object {
        private val STARTUP_BUFFER_MILLIS = TimeUnit.MINUTES.toMillis(10)
    }
}
