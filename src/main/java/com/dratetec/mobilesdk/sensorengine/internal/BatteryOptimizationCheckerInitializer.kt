package com.dratetec.mobilesdk.sensorengine.internal

import android.os.PowerManager
import app.sensor.ApiComponentHolder
import app.sensor.BatteryOptimizationChecker

/**
 * Builds the battery optimization checker from the API component; used lazily.
 */
internal object BatteryOptimizationCheckerInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return BatteryOptimizationChecker(context.getSystemService(PowerManager::class.java), context)
    }
}
