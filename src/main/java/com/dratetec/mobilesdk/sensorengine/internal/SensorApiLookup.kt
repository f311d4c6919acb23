package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

class SensorApiLookup(
    private val engine: SensorEngineImpl,
) : () -> SensorApi {
    /**
     * Resolves the component chain on every call instead of caching the API.
     */
    override fun invoke(): SensorApi = engine.apiComponent.sensorComponent().sensorApi()
}
