/*
 * Returns the engine's api component file store uriSink on each call, typed as Any?.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

class SensorApiLookup(
    private val engine: SensorEngineImpl,
) : () -> Any? {
    override fun invoke(): Any? = engine.apiComponent.getFileStore().uriSink
}
