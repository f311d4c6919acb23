/*
 * Returns the engine's file-store listener registry, looked up through its API component on every
 * call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

class ApiComponentLookupLambda(private val engine: SensorEngineImpl) : () -> Any? {
    override fun invoke(): Any? {
        return engine.apiComponent.getFileStore().listenerRegistry
    }
}
