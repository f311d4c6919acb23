/*
 * Ignores each incoming value and instead emits the current sticky battery-changed intent
 * downstream, skipping the emit when none is returned.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

class BatteryIntentFilter(
    val downstream: FlowCollector<Any?>,
    val batteryIntentSource: DeviceStateFlowSource
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val batteryIntent = batteryIntentSource.stickyIntentFetcher.fetch(Intent.ACTION_BATTERY_CHANGED)
        if (batteryIntent != null) downstream.emit(batteryIntent)
    }
}
