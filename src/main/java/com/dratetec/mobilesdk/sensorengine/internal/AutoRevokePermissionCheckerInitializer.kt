package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder
import app.sensor.AppInfoSource
import app.sensor.AutoRevokeChecker

/**
 * Builds the auto-revoke permission checker from the API component; used lazily.
 */
internal object AutoRevokePermissionCheckerInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return AutoRevokeChecker(context.packageManager, AppInfoSource(context, context.packageManager, component.buildInfo()))
    }
}
