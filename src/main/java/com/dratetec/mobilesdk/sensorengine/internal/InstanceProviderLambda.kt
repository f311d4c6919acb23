/*
 * Singleton provider that asks the global API component for an instance on every call.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder

object InstanceProviderLambda : Function0<Any?> {
    override operator fun invoke(): Any? = ApiComponentHolder.getApiComponent().provideInstance()
}
