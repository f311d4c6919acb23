package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder
import app.sensor.ContextPermissionChecker
import app.sensor.LocationPermissionProvider

/**
 * Builds the location accuracy (permission level) provider from the API component; used lazily.
 */
internal object LocationServicesAccuracyStateProviderInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return LocationPermissionProvider(component.buildInfo(), ContextPermissionChecker(context))
    }
}
