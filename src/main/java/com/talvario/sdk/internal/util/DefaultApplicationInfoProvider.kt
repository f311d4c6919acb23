/*
 * Reports the host app's compile, minimum and target SDK levels from its ApplicationInfo, which is
 * fetched once from the package manager on first use and then reused.
 */
package com.talvario.sdk.internal.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

internal class DefaultApplicationInfoProvider(
    private val context: Context,
    private val packageManager: PackageManager,
) : ApplicationInfoProvider {

    private val applicationInfo: ApplicationInfo by lazy {
        packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
    }

    override fun getCompileSdkVersion(): Int {
        // ApplicationInfo.compileSdkVersion exists only from API 31 (S), so older devices get -1
        // instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applicationInfo.compileSdkVersion
        } else {
            -1
        }
    }

    override fun getMinSdkVersion(): Int {
        return applicationInfo.minSdkVersion
    }

    override fun getTargetSdkVersion(): Int {
        return applicationInfo.targetSdkVersion
    }
}
