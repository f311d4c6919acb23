package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.HeartbeatDataRepository

class DatabaseProvider3(
    private val holder: HeartbeatDataRepository,
) : () -> LocalHeartbeatDao {
    /**
     * Fetches the database on every call; no DAO is cached here.
     */
    override fun invoke(): LocalHeartbeatDao =
        holder.databaseProvider.get().localHeartbeatDao()
}
