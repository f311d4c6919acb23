/*
 * Uploads each emitted list of sensor data as one chunk of the given session, using the table
 * group's choice of fixed-float encoding.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.TableGroup
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession
import kotlinx.coroutines.flow.FlowCollector

internal class UploadSessionCollector(
    private val uploader: ChunkUploader,
    private val uploadSession: UploadSession,
    private val tableGroup: TableGroup
) : FlowCollector<List<SensorData>> {

    override suspend fun emit(value: List<SensorData>) {
        try {
            ChunkUploader.uploadChunk(uploader, value, uploadSession, tableGroup.isUseFixedFloatEncodingPacker())
        } catch (e: Throwable) {
            Logger.instance.error(
                uploader.javaClass.simpleName,
                "Upload failure",
                hashMapOf("group" to tableGroup.toString()),
                e
            )
        }
    }
}
