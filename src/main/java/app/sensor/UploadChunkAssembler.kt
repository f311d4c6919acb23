/*
 * Assembles one upload chunk from stored data batches: identity comes from the session, app and
 * device details from the current upload context, and the per-sensor point lists from the batch
 * uploader. Each sensor list is converted to the chunk's points map form, and absent lists stay
 * null.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession

internal class UploadChunkAssembler(
    private val uploadContextFetcher: UploadContextProvider,
    private val uploadPointsFactory: DataBatchUploader,
) : ChunkBuilder {
    override suspend fun buildChunk(
        batches: List<DataBatch>,
        session: UploadSession,
    ): UploadChunk {
        // A null upload context throws NullPointerException, so no chunk is built without one;
        // this happens before the batches are processed.
        val uploadContext = uploadContextFetcher.getUploadContext()!!
        // This result supplies the trip end hint and every point list below.
        val uploadPoints = uploadPointsFactory.uploadBatches(batches)

        // Arguments are positional, so their order must match the UploadChunk constructor; a
        // sensor with no points gives null rather than an empty map.
        return UploadChunk(
            session.deviceId,
            session.driverId,
            uploadContext.appId,
            uploadContext.appVersion,
            uploadContext.deviceModel,
            uploadContext.deviceName,
            uploadContext.deviceType,
            session.installId,
            uploadContext.nickname,
            uploadContext.osVersion,
            uploadContext.schemaVersion,
            uploadPoints.tripEndHint,
            uploadContext.wifiConnected,
            uploadPoints.accelerometerPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.activityPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.eventPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.geofencePoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.gpsPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.gravityPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.gyroscopePoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.infractionPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.magnetometerPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.pressurePoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.quaternionPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.sigmoPoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.statePoints?.let { UploadChunk.Companion.toPointsMap(it) },
            uploadPoints.userAccelPoints?.let { UploadChunk.Companion.toPointsMap(it) },
        )
    }
}
