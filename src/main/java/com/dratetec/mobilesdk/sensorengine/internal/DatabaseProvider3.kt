/*
 * Returns a HeartbeatDao on each call, taken from whichever database the repository's provider
 * yields.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatDao
import app.sensor.HeartbeatDataRepository

class DatabaseProvider3(
    private val holder: HeartbeatDataRepository,
) : () -> HeartbeatDao {
    override fun invoke(): HeartbeatDao =
        holder.databaseProvider.get().heartbeatDao()
}
