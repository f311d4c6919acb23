/*
 * Uploads stored sensor data in chunks and deletes the rows only after the server accepts them.
 * execute holds a mutex so runs don't overlap, builds an UploadSession from the sensor source's
 * state and reads chunk sizes from the first configuration emission. It then walks four table
 * groups in order. Each batch the data uploader emits for a group is assembled, encoded and sent;
 * a null or RETRY result leaves the batch stored for a later run.
 */
package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkSizeConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadResult
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ChunkUploader(
    private val databaseAccessor: DataUploader,
    private val chunkAssembler: ChunkBuilder,
    private val packer: ChunkEncoder,
    private val executor: UploadApi,
    private val sessionProvider: SensorSource,
    private val sdkConfiguration: EventFlowProvider
): SuspendAction5 {

    /**
     * Held for the whole of execute, so a second call made while one is running returns at once
     * instead of waiting.
     */
    internal val mutex = Mutex()

    /**
     * Only one uploader can run at a time.
     */
    override suspend fun execute() {
        // tryLock does not suspend: if the lock is taken, this call logs a warning and returns
        // without uploading.
        if (!mutex.tryLock()) {
            LoggerFacade.instance.logWarning(
                javaClass.simpleName,
                "Uploader already running",
                mapOf<String, Any>(),
                null,
            )
            return
        }

        try {
            // When getState returns null, the session is null, so nothing is uploaded and the
            // error below is logged.
            val uploadSession: UploadSession? = sessionProvider.getState()?.let {
                UploadSession(
                    it.deviceId,
                    it.driverId,
                    sessionProvider.getDescription()
                )
            }
            // first() suspends until the mapper emits one value and then stops collecting, so
            // execute waits here until the event flow yields a configuration. The cast fails if
            // that value is another type.
            val chunkSizeConfiguration: UploadChunkSizeConfiguration = flow { (sdkConfiguration
                .observeEvents() as Flow<Map<String, Any>>).collect(UploadChunkSizeMapper(this)) }
                .first() as UploadChunkSizeConfiguration

            uploadSession?.let { session ->
                val tableGroups = buildTableGroups(chunkSizeConfiguration)
                uploadGroups(tableGroups, session)
            } ?: run {
                LoggerFacade.instance.logError(
                    javaClass.simpleName,
                    "Tried to upload without existing session",
                    emptyMap<String, Any>(),
                    null
                )
            }
        } finally {
            // Unlocking under NonCancellable releases the lock even when the coroutine is
            // cancelled; without it, every later run would take the "already running" branch.
            withContext(NonCancellable) {
                mutex.unlock()
            }
        }
    }

    private suspend fun uploadGroups(
        tableGroups: List<TableGroup>,
        session: UploadSession
    ) {
        // Groups run one after another, and each batch is uploaded before the next one is
        // collected.
        tableGroups.forEach { group ->
            databaseAccessor.batchFlow(group).collect { tables ->
                uploadChunk(tables as List<DataBatch>, session, group.isUseFixedFloatEncodingPacker)
            }
        }
    }

    private suspend fun uploadChunk(tables: List<DataBatch>, session: UploadSession, isFixedFloat: Boolean) {
        // Assemble the chunk
        val chunk = chunkAssembler.buildChunk(tables, session)
        LoggerFacade.instance.logInfo(
            javaClass.simpleName,
            "Uploading chunk",
            UploadChunk.Companion.toPointCounts(chunk),
            null
        )
        // Pack the data
        val compressed: ByteArray = packer.encodeChunk(chunk, isFixedFloat) ?: return

        // Execute upload
        when (executor.upload(compressed, session.deviceId)) {
            // Both a null result and RETRY return before the delete, so those tables stay stored;
            // every other result falls through and deletes them. A null encoding also skips the
            // delete.
            null -> {
                return
            }
            UploadResult.RETRY -> {
                return
            }
            else -> {
                // Allow the delete
            }
        }

        // Delete uploaded tables
        databaseAccessor.upload(tables)
    }

    private fun buildTableGroups(
        chunkSizeConfiguration: UploadChunkSizeConfiguration
    ): List<TableGroup> {
        // The last argument is the fixed-float encoding flag: it is true for the first three
        // groups and false only for events.
        return listOf(
            TableGroup(sensorDataTypes, chunkSizeConfiguration.bUploadBatchSizeImu, true),
            TableGroup(stateDataTypes, chunkSizeConfiguration.bUploadBatchSizeOther, true),
            TableGroup(contextDataTypes, chunkSizeConfiguration.bUploadBatchSizeTripContext, true),
            TableGroup(eventDataTypes, chunkSizeConfiguration.bUploadBatchSizeEvents, false)
        )
    }

    /**
     * Table names grouped by the chunk-size setting that governs their batches.
     */
    companion object {
        val sensorDataTypes = listOf(
            "AccelerometerData",
            "GyroscopeData",
            "GravityData",
            "MagnetometerData",
            "PressureData",
            "QuaternionData",
            "UserAccelerationData"
        )
        val stateDataTypes = listOf(
            "StateData",
            "GeofenceData",
            "SignificantMotionData"
        )
        val contextDataTypes = listOf(
            "ActivityData",
            "InfractionData",
            "LocationData"
        )
        val eventDataTypes = listOf(
            "EventData"
        )
    }
}
