/*
 * Ignores each incoming intent's contents and forwards the telephony manager's current call state
 * downstream instead.
 */
package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

internal class CallStateMapper(
    private val upstream: FlowCollector<Int?>,
    private val telephonyHolder: PhoneStateMonitor
) : FlowCollector<Intent?> {

    override suspend fun emit(value: Intent?) {
        upstream.emit(telephonyHolder.telephonyManager.callState)
    }
}
