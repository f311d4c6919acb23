package com.dratetec.mobilesdk.sensorengine.internal.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.sensor.AccelerometerDao
import app.sensor.ActivityDataDao
import app.sensor.EventStore
import app.sensor.EventStore2
import app.sensor.GeofenceDao2
import app.sensor.GravityDao2
import app.sensor.GyroscopeDao
import app.sensor.HeartbeatDao
import app.sensor.InfractionDao
import app.sensor.LocationDataDao
import app.sensor.MagnetometerDao
import app.sensor.PressureDataDao
import app.sensor.QuaternionDao2
import app.sensor.SignificantMotionStore
import app.sensor.StateDataStore
import app.sensor.UserAccelerationDao
import app.work.state.SleepDao
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * The engine's Room database: one table per kind of stored record. The generated code is in
 * [SensorEngineDatabase_Impl]; no annotation processor runs.
 */
@Database(
    entities = [],
    version = SensorEngineDatabase.VERSION,
    exportSchema = false,
)
abstract class SensorEngineDatabase : RoomDatabase() {
    abstract fun accelerometerDao(): AccelerometerDao

    abstract fun gyroscopeDao(): GyroscopeDao

    abstract fun gravityDao(): GravityDao2

    abstract fun magnetometerDao(): MagnetometerDao

    abstract fun pressureDao(): PressureDataDao

    abstract fun quaternionDao(): QuaternionDao2

    abstract fun userAccelerationDao(): UserAccelerationDao

    abstract fun locationDao(): LocationDataDao

    abstract fun stateDao(): StateDataStore

    abstract fun significantMotionDao(): SignificantMotionStore

    abstract fun eventDao(): EventStore2

    abstract fun geofenceDao(): GeofenceDao2

    abstract fun infractionDao(): InfractionDao

    abstract fun activityDao(): ActivityDataDao

    abstract fun heartbeatDao(): HeartbeatDao

    /** The collect-only period table's DAO. */
    abstract fun sleepDao(): SleepDao

    /**
     * The DAO of a data table by its table name, or null for a table that has none (the heartbeat
     * and collect-only period tables are not uploaded through it).
     */
    @Suppress("UNCHECKED_CAST")
    fun daoFor(tableName: String): EventStore<BaseData>? =
        when (tableName) {
            "AccelerometerData" -> accelerometerDao()
            "GyroscopeData" -> gyroscopeDao()
            "GravityData" -> gravityDao()
            "MagnetometerData" -> magnetometerDao()
            "PressureData" -> pressureDao()
            "QuaternionData" -> quaternionDao()
            "UserAccelerationData" -> userAccelerationDao()
            "LocationData" -> locationDao()
            "StateData" -> stateDao()
            "SignificantMotionData" -> significantMotionDao()
            "EventData" -> eventDao()
            "GeofenceData" -> geofenceDao()
            "InfractionData" -> infractionDao()
            "ActivityData" -> activityDao()
            else -> null
        } as EventStore<BaseData>?

    companion object {
        const val VERSION = 1

        /** The open database shared by the engine's components (one per process). */
        @JvmStatic
        @Volatile
        var instance: SensorEngineDatabase? = null
    }
}
