package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

/**
 * Returns the provider from the API component of [owner].
 */
class ApiComponentProvider3(val owner: SensorEngineImpl) : () -> Any? {
    /**
     * Resolves the chain on every call. Nothing is cached here.
     */
    override operator fun invoke(): Any? = owner.apiComponent.getFileStore().statusFlowProvider
}
