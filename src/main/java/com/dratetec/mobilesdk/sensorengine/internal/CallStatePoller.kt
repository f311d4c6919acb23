/*
 * Reads the telephony call state in an endless loop and emits it to a flow collector, waiting a
 * fixed interval between reads. It acts as a flow body, and the loop ends only when the collecting
 * coroutine is cancelled during emit or delay.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import app.sensor.PhoneStateMonitor
import kotlinx.coroutines.flow.FlowCollector

internal class CallStatePoller(
    private val phoneState: PhoneStateMonitor,
    private val pollIntervalMillis: Long,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        val manager = phoneState
        val scanInterval = pollIntervalMillis
        while (true) {
            // The permission is checked on every pass, so granting or revoking it takes effect at
            // the next poll.
            val phoneStatePermission = android.Manifest.permission.READ_PHONE_STATE
            // -1 is emitted when the call state may not be read without the permission
            val currentPhoneState =
                if (manager.permissionChecker.hasPermission(phoneStatePermission)) {
                    manager.telephonyManager.callState
                } else {
                    -1
                }
            collector.emit(currentPhoneState)

            // The first value is emitted at once, and each later one follows a full wait. With
            // 5000 ms, reads happen at about 0, 5 and 10 seconds.
            kotlinx.coroutines.delay(scanInterval)
        }
    }
}
