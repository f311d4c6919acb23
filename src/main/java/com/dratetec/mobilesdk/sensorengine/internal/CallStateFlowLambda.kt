/*
 * Suspend block that emits the telephony manager's current call state from monitor once to the
 * given collector, each time it runs.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.FlowCollector
import app.sensor.PhoneStateMonitor

class CallStateFlowLambda(
    val monitor: PhoneStateMonitor,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        collector.emit(monitor.telephonyManager.callState)
    }
}
