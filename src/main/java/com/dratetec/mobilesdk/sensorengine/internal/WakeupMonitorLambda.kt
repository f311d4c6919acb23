/*
 * Coroutine body that decides whether wakeup monitoring is active by combining a
 * configuration-event flow with the recording state's usesWakeup flag. The result is true only
 * when both sides are true. Repeated values are dropped, and each change goes to a FlagReceiverRef
 * built on the host.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ActivityTransitionWakeup
import app.sensor.WakeupConfigCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class WakeupMonitorLambda(private val host: ActivityTransitionWakeup) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // combine emits nothing until both sources have emitted once, then recomputes on each new
        // value from either side.
        combine(
                    flow {
                        (host.sdkConfiguration.observeEvents() as Flow<Map<String, Any?>>).collect(WakeupConfigCollector(this))
                    }, host.recordingManager.getFlow("WakeupActivityManager").map { it.stateConfigParams.configuredMode.usesWakeup }
                ) { a, b -> a && b }
            .distinctUntilChanged().collect(FlagReceiverRef(host)::invoke)
    }

}
