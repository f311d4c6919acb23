/*
 * Deferred provider that returns the upload controller from the engine API component's file store,
 * read again on every call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl

internal class ApiComponentLookupLambda3(
    private val apiComponent: SensorEngineImpl,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return apiComponent.apiComponent.getFileStore().uploadController
    }
}
