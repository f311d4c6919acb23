package app.filterengine

import app.sensor.FilterEngineConfigParams
import app.sensor.NativeEngine

/**
 * Hands translated parameters to the filter engine, flags in the same order as
 * FilterEngineAdapter3.setFilterConfiguration: the first and fourth are fixed, the last says
 * whether the engine collects the sensors itself.
 */
fun NativeEngine.applyConfiguration(params: FilterEngineConfigParams) {
    val config = params.filterEngineConfig
    configure(true, config.enableMag, config.enablePressure, false, config.enableQuat, config.enableRawData, config.jsonTree, config.defaultSampleRate, params.enableSensorCollection)
}
