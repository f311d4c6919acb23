package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Lazy initializer of the engine's sync trigger sub-API, read from its component graph.
 */
internal class PermissionsManagerProvider(private val engine: SensorEngineImpl) : () -> Any? {
    override fun invoke(): Any? = engine.apiComponent.getFileStore().syncTrigger
}
