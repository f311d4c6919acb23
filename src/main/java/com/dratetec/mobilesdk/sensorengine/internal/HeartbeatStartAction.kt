package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatTrigger2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * On start, emits a heartbeat when the permissions changed since the last stored state (the first start included).
 */
internal class HeartbeatStartAction(
    private val owner: HeartbeatTrigger2,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        owner.permissionChangeHeartbeat()?.let { owner.stateFlow.emit(it) }
    }
}
