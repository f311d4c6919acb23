/*
 * Writes one heartbeat record through the manager's database, then logs an info entry that carries
 * the record's reason.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import app.sensor.HeartbeatManager
import app.sensor.LoggerFacade
import kotlinx.coroutines.CoroutineScope

/** Persists a heartbeat record and logs insertion details. */
internal suspend fun CoroutineScope.insertHeartbeat(
    manager: HeartbeatManager,
    data: HeartbeatData,
) {
    // If insert throws, the log entry is skipped and the exception reaches the caller.
    manager.database.value.heartbeatDao().insert(data)
    val metadata =
        hashMapOf(
            "reason" to data.getHeartbeatReason(),
        )
    // The log tag is the class name of the calling scope.
    LoggerFacade.instance.logInfo(this@insertHeartbeat.javaClass.simpleName, "Heartbeat data inserted.", metadata, null)
}
