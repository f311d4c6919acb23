package app.sensor

import app.events.SensorStatusSource
import app.events.SessionInfo
import com.dratetec.mobilesdk.sensorengine.internal.TickUserIdMissingException
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * [RecordingFileReader] implementation that sends tick files through [tickFileApi].
 *
 * On [loadRecording] the file is sent as a JSON request body together with the id
 * from [idProvider]. [fetchTickId] throws [TickUserIdMissingException] if no id is available.
 */
class TickFileUploader(
    private val idProvider: SensorStatusSource,
    private val tickFileApi: UploadService,
) : RecordingFileReader {

    override suspend fun loadRecording(file: File) {
        val requestBody = file.asRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Throws TickUserIdMissingException before any upload call, so no request is ever sent
        // without an id.
        val userId = fetchTickId()
        tickFileApi.uploadFile(userId, file.name, requestBody)
    }

    suspend fun fetchTickId(): String {
        // Only the first emitted status counts; an empty flow, a null status or a null driverId
        // all throw.
        return (idProvider.observeStatus() as Flow<SessionInfo?>).firstOrNull()?.driverId ?: throw TickUserIdMissingException()
    }
}
