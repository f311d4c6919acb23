package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder
import app.sensor.AppInfoSource

/**
 * Builds the app version source from the API component; used lazily.
 */
internal object AppVersionProviderInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return AppInfoSource(context, context.packageManager, component.buildInfo())
    }
}
