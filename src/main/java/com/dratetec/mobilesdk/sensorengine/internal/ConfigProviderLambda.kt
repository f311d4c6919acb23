/*
 * On every call, returns the config provider of the API component held by ApiComponentHolder.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder

internal object ConfigProviderLambda : () -> Any? {
    override fun invoke(): Any? =
        ApiComponentHolder.getApiComponent().configProvider
}
