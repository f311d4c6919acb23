/*
 * Converts each incoming call-state number into the matching TelephoneEvent and passes it
 * downstream.
 */
package app.sensor

import android.telephony.TelephonyManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import kotlinx.coroutines.flow.FlowCollector

class TelephonyEventMapper(val downstream: FlowCollector<TelephoneTuple.TelephoneEvent>, val eventMapper: TimeoutFlowProvider) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value other than idle, ringing or off-hook maps to CALL_STATE_UNAVAILABLE; toInt
        // truncates, so 1.9 becomes 1, ringing, and a null or non-Number value throws before
        // mapping.
        val telephoneEvent: TelephoneTuple.TelephoneEvent =when ((value as Number).toInt()) {
            TelephonyManager.CALL_STATE_IDLE -> TelephoneTuple.TelephoneEvent.CALL_STATE_IDLE
            TelephonyManager.CALL_STATE_RINGING -> TelephoneTuple.TelephoneEvent.CALL_STATE_RINGING
            TelephonyManager.CALL_STATE_OFFHOOK -> TelephoneTuple.TelephoneEvent.CALL_STATE_OFFHOOK
            else -> TelephoneTuple.TelephoneEvent.CALL_STATE_UNAVAILABLE
        }
        downstream.emit(telephoneEvent)
    }
}
