/*
 * Keeps only files last modified before the start of the collect-only period read from the sensor
 * engine database, and returns every file unchanged when no period is stored.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.DatabaseProvider2
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import java.io.File
import javax.inject.Provider
import java.util.concurrent.TimeUnit

class FileRetentionFilter(
    databaseProvider: Provider<SensorEngineDatabase>
) : FileListProcessor {

    /**
     * The database is resolved on the first filterFiles call, not at construction.
     */
    private val database: Lazy<SensorEngineDatabase> = lazy(DatabaseProvider2(databaseProvider))

    override suspend fun filterFiles(files: List<File>): List<File> {
        val collectOnlyData = database.value.sleepDao().getPeriodData() as CollectOnlyPeriodData?
            ?: return files // nothing stored: keep every file
        return files.filter {
            // lastModified is in milliseconds and is cut to whole seconds before comparing with
            // startTime, so 1,700,000,000,900 ms becomes 1,700,000,000 s; a file that does not
            // exist reports 0 and is kept.
            TimeUnit.MILLISECONDS.toSeconds(it.lastModified()) < collectOnlyData.startTime
        }
    }
}
