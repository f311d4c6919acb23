/*
 * Tags every state transition with the fixed mode given at construction and forwards the pair, so
 * all emissions carry the same label.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class LabeledEventPairer(
    private val delegate: FlowCollector<Pair<StateTransition, ConfiguredMode>>,
    private val label: ConfiguredMode
) : FlowCollector<StateTransition> {

    override suspend fun emit(value: StateTransition) {
        delegate.emit(value to label)
    }
}
