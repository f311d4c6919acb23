/*
 * Supplies, on each call, the provider reached through the engine's API component and its
 * components.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class ApiProviderSupplier(private val engine: SensorEngineImpl) : Function0<Any?> {
    override fun invoke(): Any? {
        return engine.apiComponent.getComponents().getProvider()
    }
}
