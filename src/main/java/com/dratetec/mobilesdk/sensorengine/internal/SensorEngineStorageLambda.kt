package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/** Resolves a value from the engine's API component. */
internal class SensorEngineStorageLambda(
    private val engine: SensorEngineImpl,
) : () -> Any {
    override fun invoke(): Any {
        // The value is returned as Any, and its type is not checked here.
        return engine.apiComponent.subcomponent().get()
    }
}
