/*
 * Reads the engine's api component, asks it for its file store and returns that store's
 * externalEventRecorder as an untyped value.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class ApiComponentLambda(
    private val engine: SensorEngineImpl,
) : () -> Any? {

    override fun invoke(): Any? {
        val apiComponent = engine.apiComponent
        val manager = apiComponent.getFileStore()
        return manager.externalEventRecorder
    }
}
