package app.database

import android.content.Context
import androidx.room.Room
import app.sensor.ModelListProvider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * Opens the engine's Room database with the migrations the engine supplies.
 */
object DatabaseFactory {
    /**
     * The database file name. No file name of this database is named anywhere in the code, so
     * this one is chosen plainly.
     */
    const val DATABASE_NAME = "sensor_engine.db"

    @JvmStatic
    fun create(context: Context, migrations: ModelListProvider): SensorEngineDatabase =
        Room.databaseBuilder(context, SensorEngineDatabase::class.java, DATABASE_NAME)
            .addMigrations(*migrations.items.toTypedArray())
            .build()
}
