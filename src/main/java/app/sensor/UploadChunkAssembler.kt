package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadChunk
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadSession

/**
 * Builds one UploadChunk: identity fields from the session, device and app details from the upload
 * context, and sensor data from the converted batches.
 */
internal class UploadChunkAssembler(
    private val uploadContextFetcher: UploadContextProvider,
    private val uploadPointsFactory: DataBatchUploader,
) : ChunkBuilder {
    override suspend fun buildChunk(
        batches: List<UploadBatch>,
        session: UploadSession,
    ): UploadChunk {
        // Called once per chunk, so values such as wifiConnected match the moment this chunk is
        // built.
        val uploadContext = uploadContextFetcher.getUploadContext()
        val uploadPoints = uploadPointsFactory.uploadBatches(batches)

        return UploadChunk(
            deviceId = session.deviceId,
            driverId = session.driverId,
            installId = session.installId,
            appId = uploadContext.appId,
            appVersion = uploadContext.appVersion,
            deviceModel = uploadContext.deviceModel,
            deviceName = uploadContext.deviceName,
            deviceType = uploadContext.deviceType,
            nickname = uploadContext.nickname,
            osVersion = uploadContext.osVersion,
            schemaVersion = uploadContext.schemaVersion,
            wifiConnected = uploadContext.wifiConnected,
            tripEndHint = uploadPoints.tripEndHint,
            accelerometerPoints = uploadPoints.accelerometerPoints?.let { UploadChunk.toPointsMap(it) },
            activityPoints = uploadPoints.activityPoints?.let { UploadChunk.toPointsMap(it) },
            eventPoints = uploadPoints.eventPoints?.let { UploadChunk.toPointsMap(it) },
            geofencePoints = uploadPoints.geofencePoints?.let { UploadChunk.toPointsMap(it) },
            gpsPoints = uploadPoints.gpsPoints?.let { UploadChunk.toPointsMap(it) },
            gravityPoints = uploadPoints.gravityPoints?.let { UploadChunk.toPointsMap(it) },
            gyroscopePoints = uploadPoints.gyroscopePoints?.let { UploadChunk.toPointsMap(it) },
            infractionPoints = uploadPoints.infractionPoints?.let { UploadChunk.toPointsMap(it) },
            magnetometerPoints = uploadPoints.magnetometerPoints?.let { UploadChunk.toPointsMap(it) },
            pressurePoints = uploadPoints.pressurePoints?.let { UploadChunk.toPointsMap(it) },
            quaternionPoints = uploadPoints.quaternionPoints?.let { UploadChunk.toPointsMap(it) },
            sigmoPoints = uploadPoints.sigmoPoints?.let { UploadChunk.toPointsMap(it) },
            statePoints = uploadPoints.statePoints?.let { UploadChunk.toPointsMap(it) },
            userAccelPoints = uploadPoints.userAccelPoints?.let { UploadChunk.toPointsMap(it) },
        )
    }
}
