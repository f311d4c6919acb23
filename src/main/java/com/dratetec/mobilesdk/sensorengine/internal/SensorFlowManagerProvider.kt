package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Lazy initializer of the engine's forced upload sub-API, read from its component graph.
 */
internal class SensorFlowManagerProvider(private val engine: SensorEngineImpl) : () -> Any? {
    override fun invoke(): Any? = engine.apiComponent.getFileStore().forceUploader
}
