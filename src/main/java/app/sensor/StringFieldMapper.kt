/*
 * Emits the name of each configured state. A null state throws NullPointerException through the !!
 * operator.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class StringFieldMapper(private val upstream: FlowCollector<String?>) :
    FlowCollector<ConfiguredState?> {
    override suspend fun emit(value: ConfiguredState?) {
        upstream.emit(value!!.name)
    }
}
