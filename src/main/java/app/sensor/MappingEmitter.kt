/*
 * Passes each StateConfigParams through the controller's state configurator and emits the
 * resulting ConfiguredState; a null value throws instead of being skipped.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps StateConfigParams to ConfiguredState and emits to upstream.
 */
internal class MappingEmitter(
    private val upstream: FlowCollector<ConfiguredState>,
    private val mapper: ModeController,
) : FlowCollector<StateConfigParams?> {
    override suspend fun emit(value: StateConfigParams?) {
        val mapped = mapper.stateConfigurator.create(value!!)
        upstream.emit(mapped)
    }
}
