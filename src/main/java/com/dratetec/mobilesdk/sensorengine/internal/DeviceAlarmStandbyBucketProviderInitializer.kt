package com.dratetec.mobilesdk.sensorengine.internal

import android.app.usage.UsageStatsManager
import app.sensor.ApiComponentHolder
import app.sensor.AppStandbyBucketProvider

/**
 * Builds the app standby bucket provider from the API component; used lazily.
 */
internal object DeviceAlarmStandbyBucketProviderInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return AppStandbyBucketProvider(context.getSystemService(UsageStatsManager::class.java))
    }
}
