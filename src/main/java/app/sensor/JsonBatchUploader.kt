/*
 * Sends a batch of heartbeat records as JSON. It takes the device id from the first status that
 * the session source emits, serializes the batch with Gson and passes both to the API service,
 * which is resolved lazily.
 */
package app.sensor

import app.events.SensorStatusSource
import com.google.gson.Gson
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatDeviceIdException
import app.events.SessionInfo
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class JsonBatchUploader(
    val apiServiceProvider: dagger.Lazy<HeartbeatApi>,
    val idProvider: SensorStatusSource,
    val gson: Gson,
) : HeartbeatUploader {
    override suspend fun upload(batch: List<HeartbeatData>) {
        // Only the first emitted status is read. If the flow ends empty or the status has no
        // device id, HeartbeatDeviceIdException is thrown and nothing is sent.
        val deviceId: String =
            (idProvider.observeStatus().firstOrNull() as SessionInfo?)?.deviceId
                ?: throw HeartbeatDeviceIdException()
        val body = gson.toJson(batch).toRequestBody("application/json".toMediaType())
        // dagger.Lazy creates the service on the first get(), not at construction.
        apiServiceProvider.get().sendHeartbeat("application/json", deviceId, body)
    }
}
