/*
 * Maps each incoming mode-config params value to a resolved mode and forwards it to the downstream
 * collector.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val downstream: FlowCollector<ConfiguredMode>,
    private val mapper: ModeController
) :
    FlowCollector<ModeConfigParams> {
    override suspend fun emit(params: ModeConfigParams) {
        downstream.emit(mapper.modeConfigurator.resolveMode(params))
    }
}
