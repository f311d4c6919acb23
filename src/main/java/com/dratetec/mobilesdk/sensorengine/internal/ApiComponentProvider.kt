/*
 * Each call returns the recording source from the engine API component's file store, typed as
 * Any?.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class ApiComponentProvider(private val sensorEngineImpl: SensorEngineImpl) : () -> Any? {
    override fun invoke(): Any? = sensorEngineImpl.apiComponent.getFileStore().recordingSource

}
