package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import javax.inject.Provider as DatabaseProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Handles uploading sensor data to the database
 */
class SensorDataUploader(databaseProvider: DatabaseProvider<SensorEngineDatabase>) : DataUploader {

    companion object {
        @JvmStatic
        suspend fun findCollectOnlyCutoff(uploader: SensorDataUploader): CollectOnlyPeriodData? {
            // The first use, here or in upload, calls databaseProvider.get(). Later uses reuse
            // that database.
            val db: SensorEngineDatabase by uploader.databaseLazy
            val data = db.sleepDao().getPeriodData() as CollectOnlyPeriodData?
            if (data != null) {
                // Logs only when a cutoff exists. Returns null when there is none.
                SdkLogger.log(
                    uploader::class.java.simpleName,
                    "Obeying collectOnly period, data points after ${data.startTime} will not be uploaded",
                    emptyMap(),
                    null,
                )
            }
            return data
        }
    }

    val databaseLazy =
        lazy {
            databaseProvider.get()
        }

    override suspend fun upload(batch: List<DataBatch>) {
        batch.forEach { dataBatch: DataBatch ->
            val database: SensorEngineDatabase by databaseLazy
            // Tables with no DAO are skipped without error. The DAO is resolved anew for each
            // batch, so batches may target different tables; its delete adapter removes the
            // uploaded rows by id.
            val dao = database.daoFor(dataBatch.tableName) ?: return@forEach
            val deleteAdapter = dao.javaClass.fields.first { it.type == RecordDeleteBinder::class.java }.get(dao) as RecordDeleteBinder
            database.runInTransaction { deleteAdapter.handleMultiple(dataBatch.data) }
        }
    }

    override fun batchFlow(tableGroup: TableGroup): Flow<Any?> =
        flow {
            // Each table of the group gives up to maxSize rows older than the collect-only cutoff (the
            // period's start in the stored, encoded time); the reads repeat while the uploader deletes
            // what it took, and stop when nothing is left or the same rows come back (the previous
            // batch was not deleted).
            val cutoff = findCollectOnlyCutoff(this@SensorDataUploader)?.encodedStartTime ?: Long.MAX_VALUE
            val database: SensorEngineDatabase by databaseLazy
            var previous: List<DataBatch>? = null
            while (true) {
                val batches = tableGroup.tables.mapNotNull { table ->
                    val rows = database.daoFor(table)?.getBetween(tableGroup.maxSize.toLong(), cutoff) as List<*>?
                    if (rows.isNullOrEmpty()) null else DataBatch(table, rows)
                }
                if (batches.isEmpty() || batches == previous) break
                emit(batches)
                previous = batches
            }
        }
}
