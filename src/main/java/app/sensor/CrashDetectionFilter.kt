/*
 * Forwards a crash-detection flag derived from each config map.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class CrashDetectionFilter(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Map<String, *>> {
    /**
     * A null parse result emits true; only false disables.
     */
    override suspend fun emit(value: Map<String, *>) = downstream.emit(BooleanParser.toBooleanOrNull(value["pablo_crash_detection_enabled"]) != false)
}
