/*
 * Passes a TimestampedCounter downstream only when its sequence equals expectedCode. Non-matching
 * counters are dropped silently.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class ModeFilter(
    val downstream: FlowCollector<Any?>,
    val expectedCode: Int
) : FlowCollector<Any?>
{
    override suspend fun emit(value: Any?)
    {
        val timestampedCounter = value as TimestampedCounter
        if (timestampedCounter.sequence == expectedCode) {
            downstream.emit(timestampedCounter as Any?)
        }
    }
}
