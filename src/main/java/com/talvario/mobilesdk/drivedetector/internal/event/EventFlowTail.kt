package com.talvario.mobilesdk.drivedetector.internal.event

import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

/**
 * filters events to ensure that they are all within a certain time frame.
 */
internal fun <T : Event> Flow<T>.tail(
        maxCount: Int = Int.MAX_VALUE,
        maxAge: Duration = Duration.INFINITE,
        accumulator: (List<T>, T) -> List<T> = { list, event -> list + event },
) = scan(emptyList<T>()) { list, event ->
    accumulator(list, event).takeLast(maxCount).takeLastWhile { (event.time - it.time) < maxAge }
}
