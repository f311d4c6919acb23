package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ApiComponentHolder
import app.sensor.BatteryMonitor2
import app.sensor.ReceiverRegistrar

/**
 * Builds the battery level checker from the API component; used lazily.
 */
internal object BatteryCheckerInitializer : () -> Any {
    override fun invoke(): Any {
        val component = ApiComponentHolder.getApiComponent()
        val context = component.getContext()
        return BatteryMonitor2(ReceiverRegistrar(context))
    }
}
