package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps StateConfigParams to SensorState and emits to upstream.
 */
internal class MappingEmitter(
    private val upstream: FlowCollector<SensorState>,
    private val mapper: ModeController,
) : FlowCollector<StateConfigParams?> {
    override suspend fun emit(value: StateConfigParams?) {
        // A null value throws NullPointerException; every non-null value is mapped and emitted.
        val mapped = mapper.stateConfigurator.configure(value!!)
        upstream.emit(mapped)
    }
}
