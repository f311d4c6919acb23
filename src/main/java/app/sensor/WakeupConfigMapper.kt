/*
 * Emits true only when wakeup_geofence does not parse as false and wakeup_always_foreground parses
 * as false; a null result for either flag defaults to true.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class WakeupConfigMapper(val upstream: FlowCollector<Boolean>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val isAlwaysForeground = BooleanParser.toBooleanOrNull((value as Map<String?,*>)["wakeup_always_foreground"])
        val isWakeup = BooleanParser.toBooleanOrNull(value.get("wakeup_geofence")) ?: true
        upstream.emit(isWakeup and !(isAlwaysForeground ?: true))
    }
}
