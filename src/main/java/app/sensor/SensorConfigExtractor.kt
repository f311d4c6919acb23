/*
 * Turns each incoming settings map into the string stored under its sensorflow_config_json key.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

class SensorConfigExtractor(
    val downstream: FlowCollector<String>,
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        // A missing or non-string value becomes "{}".
        downstream.emit((value["sensorflow_config_json"] as? String) ?: "{}")
    }
}
