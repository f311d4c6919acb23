package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Lazy initializer of the engine's playback URI router sub-API, read from its component graph.
 */
internal class SensorPlaybackProvider(private val engine: SensorEngineImpl) : () -> Any? {
    override fun invoke(): Any? = engine.apiComponent.getFileStore().uriRouter
}
