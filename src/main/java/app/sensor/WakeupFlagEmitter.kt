/*
 * Reads the wakeup_always_foreground entry of each configuration map and forwards it as a Boolean;
 * a missing entry or one that does not parse gives true.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class WakeupFlagEmitter(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        delegate.emit(
            BooleanParser.toBooleanOrNull(value["wakeup_always_foreground"]) ?: true
        )
    }
}
