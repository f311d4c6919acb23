package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PhoneStateMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Start action of the phone state flow: hands the phone state permission to the permission watcher.
 */
internal class PhoneStateFlowLambda(
    private val monitor: PhoneStateMonitor,
    completion: Continuation<*>?,
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        monitor.permissionWatcher.removeAll(listOf("android.permission.READ_PHONE_STATE"))
    }
}
