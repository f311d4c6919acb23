package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import app.sensor.HeartbeatManager

/**
 * Returns the [SensorEngineDatabase] supplied by the database provider of [databaseHolder].
 */
class DatabaseProvider(val databaseHolder: HeartbeatManager) {
    operator fun invoke(): SensorEngineDatabase {
        // The cast throws if the getter returns null or any other type.
        return databaseHolder.databaseGetter.get() as SensorEngineDatabase
    }
}
