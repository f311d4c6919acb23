/*
 * Derives one Boolean from a config map for the downstream collector.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class WakeupConfigCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        // A missing key, or a value the parser maps to null, counts as true for both keys, so an
        // empty map emits false.
        val alwaysForeground = BooleanParser.toBooleanOrNull(value["wakeup_always_foreground"]) ?: true
        val activityRecognition = BooleanParser.toBooleanOrNull(value["wakeup_activity_recognition"]) ?: true
        // True only when activity recognition is on and always-foreground is off.
        downstream.emit(activityRecognition and !alwaysForeground)
    }
}
