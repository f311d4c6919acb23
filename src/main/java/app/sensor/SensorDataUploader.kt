package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import di.DatabaseProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Handles uploading sensor data to the database
 */
class SensorDataUploader(databaseProvider: DatabaseProvider) : DataUploader {

    companion object {
        @JvmStatic
        suspend fun findCollectOnlyCutoff(uploader: SensorDataUploader): CollectOnlyPeriodData? {
            // The first use, here or in upload, calls databaseProvider.get(). Later uses reuse
            // that database.
            val db: SensorEngineDatabase by uploader.databaseLazy
            val data = db.collectOnlyPeriodDao().getLatest()
            if (data != null) {
                // Logs only when a cutoff exists. Returns null when there is none.
                SdkLogger.log(
                    uploader::class.java.simpleName,
                    "Obeying collectOnly period, data points after ${data.cutoff} will not be uploaded",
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
            // batch, so batches may target different tables.
            database.daoFor(dataBatch.tableName)?.insertAll(dataBatch.data)
        }
    }

    override fun batchFlow(tableGroup: TableGroup): Flow<Any?> =
        flow {
            val batchedFlow =
                BatchedFlow(
                    IndexedTupleBatcher(batchSize = tableGroup.batchSize),
                    UuidGenerator.IdTupleGenerator,
                    Channel.CONFLATED,
                )
            batchedFlow.batchedFlow(listOf(tableGroup.flow)).collect { emit(it) }
        }
}
