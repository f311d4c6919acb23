/*
 * For each configuration map, reads four upload batch-size keys and emits them downstream as a
 * single UploadChunkSizeConfiguration.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunkSizeConfiguration
import kotlinx.coroutines.flow.FlowCollector

class UploadChunkSizeMapper(
    private val downstream: FlowCollector<UploadChunkSizeConfiguration>,
) : FlowCollector<Map<String, Any>> {

    override suspend fun emit(value: Map<String, Any>) {
        // A key that is missing, or for which parseInt returns null, falls back to 10000 for IMU,
        // other-sensor and trip-context batches.
        val imu = BooleanParser.parseInt(value["b_upload_batch_size_imu"]) ?: 10000
        val otherSensors = BooleanParser.parseInt(value["b_upload_batch_size_other"]) ?: 10000
        val tripContext = BooleanParser.parseInt(value["b_upload_batch_size_trip_context"]) ?: 10000
        // Events use a smaller default of 100.
        val events = BooleanParser.parseInt(value["b_upload_batch_size_events"]) ?: 100
        downstream.emit(
            UploadChunkSizeConfiguration(
                imu,
                otherSensors,
                tripContext,
                events,
            )
        )
    }
}
