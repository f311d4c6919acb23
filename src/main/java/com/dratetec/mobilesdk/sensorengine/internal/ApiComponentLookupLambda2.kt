/*
 * On each call, returns the engine controller reached through the engine's API component and its
 * file store.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class ApiComponentLookupLambda2(
    private val engine: SensorEngineImpl
) : () -> Any? {
    override fun invoke(): Any? = engine.apiComponent.getFileStore().engineController
}
