package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Lazily reads a value provided by the engine's API component.
 *
 * @param engine The [SensorEngineImpl] instance whose API component is read.
 */
class ApiComponentGetter(private val engine: SensorEngineImpl) : () -> Any? {
    /**
     * Nothing is cached here, so every invoke asks the provider again.
     */
    override fun invoke(): Any? = engine.apiComponent.getFileStore().sensorStorage
}
