/*
 * Counts string events and keeps a list of times per key, with one mutex guarding both maps.
 * Stores may come from any coroutine, while await runs the reporting loop that sends, once a
 * minute, the counts merged with the aggregated durations to the event recorder.
 */
package app.sensor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MetricsCollector(
    private val stableTicker: DelayedFlowSource,
    private val metricsSink: EventRecorder,
    private val metricAggregator: DurationCalculator
) : StringEventStore, Awaitable {
    private val counts = mutableMapOf<String, Int>()
    private val durations = mutableMapOf<String, List<Long>>()
    private val mutex = Mutex()
    override suspend fun storeWithTime(key: String, time: Long) {
        mutex.withLock {
            // The newest time goes first, so each key's list runs from the latest stored time to
            // the earliest.
            durations[key] = listOf(time) + durations.getOrDefault(key, emptyList())
        }
    }

    override suspend fun store(key: String) {
        mutex.withLock {
            counts[key] = counts.getOrDefault(key, 0) + 1
        }
    }

    override suspend fun await() {
        logger.logError(MetricsCollector::class.java.simpleName, "Collecting metrics", emptyMap())
        val metricsCollectingWindow = 60_000L
        // Sends the counts and the aggregated durations on every tick.
        stableTicker.observeDelayed(metricsCollectingWindow).collect { timestamp ->
            val snapshot = mutex.withLock { counts + metricAggregator.computeDurations(durations) }
            // The snapshot was built under the lock, so no store changes the maps while it is
            // made; if a duration key equals a count key, the duration entry replaces the count.
            metricsSink.recordEvent(timestamp as Long, snapshot)
        }
    }

}
