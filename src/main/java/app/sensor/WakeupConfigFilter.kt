/*
 * Maps a config map to one flag: true only when wakeup_bluetooth_connectivity parses to true or
 * null and wakeup_always_foreground parses to false.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class WakeupConfigFilter(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Map<String, Any>> {
    override suspend fun emit(value: Map<String, Any>) {
        val disableForegound = !(BooleanParser.toBooleanOrNull(value["wakeup_always_foreground"]) ?: true)
        upstream.emit((BooleanParser.toBooleanOrNull(value["wakeup_bluetooth_connectivity"]) ?: true) && disableForegound)
    }
}
