/*
 * Forwards each ConfiguredState downstream as its name string.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class KeyExtractor(private val downstream: FlowCollector<String>) :
    FlowCollector<ConfiguredState> {
    override suspend fun emit(value: ConfiguredState) {
        downstream.emit(value.name)
    }
}
