/*
 * Forwards only the foreground flag of each configured state to the wrapped Boolean collector and
 * drops the rest of the state.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFieldExtractor(
    private val delegate: FlowCollector<Boolean>
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        delegate.emit(value.isForeground)
    }
}
