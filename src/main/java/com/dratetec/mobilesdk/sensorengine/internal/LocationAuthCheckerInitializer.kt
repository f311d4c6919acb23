package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder

/**
 * Gives the permission checker that the location authorization check uses; used lazily.
 */
internal object LocationAuthCheckerInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return component.createPermissionChecker()
    }
}
