package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

data class TimeTrackedValue<out T>(
    /**
     * [Duration] that elapsed across the most recent tracked elements, up to and including
     * [value]. If fewer elements than requested have been emitted, the time will be `null`.
     */
    val elapsed: Duration?,
    val value: T
)

/**
 * Emitted [time tracked values][TimeTrackedValue] include the time elapsed between an element
 * in [this] flow and the element [numItems] - 1 items prior.
 */
fun <T : Any> Flow<T>.tailTimeTracked(
    timeProvider: TimeProvider,
    numItems: Int
): Flow<TimeTrackedValue<T>> {
    /**
     * With one item the newest and oldest timestamps would be the same, so elapsed would always be
     * zero.
     */
    require(numItems >= 2) { "Requested numItems $numItems is less than 2." }

    /**
     * The timestamp history lives inside the builder, so each collector tracks only its own
     * emissions.
     */
    return flow {
        // When a value is emitted, timestamps capture the [numItems] most recent emission times
        // measured using [TimeProvider.elapsedRealtimeNanos].
        var recentEmissionNanos = listOf<Long>()

        this@tailTimeTracked.collect { value ->
            // Update times at the time of the element emission.
            recentEmissionNanos = (listOf(timeProvider.elapsedRealtimeNanos()) + recentEmissionNanos)
                .take(numItems)

            // Calculate durations between the first and last elapsed times since they are ordered so the largest
            // difference represents the greatest measurable elapsed time.
            val elapsed = when {
                // Emit null when there are not yet [numItems] items to measure elapsed time
                recentEmissionNanos.size < numItems -> null
                else -> {
                    // The newest time is first and the oldest last. With numItems 3 and emissions
                    // at 10, 12 and 15 s, elapsed is 5 s.
                    val elapsed = recentEmissionNanos.first() - recentEmissionNanos.last()
                    elapsed.nanoseconds
                }
            }

            emit(TimeTrackedValue(elapsed, value))
        }
    }
}
