/*
 * On each call, reads the app's own ApplicationInfo from the source's package manager, with
 * GET_META_DATA so the manifest meta-data is included.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.sensor.AppInfoSource

internal class ApplicationInfoProvider2(private val source: AppInfoSource) :
    () -> ApplicationInfo {
    override fun invoke(): ApplicationInfo =
        source.packageManager.getApplicationInfo(
            source.context.packageName,
            PackageManager.GET_META_DATA
        )
}
