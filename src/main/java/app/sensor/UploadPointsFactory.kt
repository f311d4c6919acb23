/*
 * Builds one UploadPoints from a list of uploader batches. It reads the current SDK settings once
 * for the trip-end hint, merges the rows of the batches table by table, and fills the fourteen
 * typed slots from that merge. Nothing is kept between calls.
 */
package app.sensor

import app.events.EventFlowProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.DataBatch
import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.UploadPoints
import kotlinx.coroutines.flow.first

/**
 * UploadChunkAssembler's points factory (ModuleProvider case 13, over the host's SDK settings):
 * puts the rows of each batch into the UploadPoints list of its table (ChunkUploader's table
 * names); a table with no batch stays null. The trip-end hint is the SDK setting of the chunk's own
 * name, "trip_end_hint", 0 when it is missing or not a number.
 */
class UploadPointsFactory(private val sdkConfiguration: EventFlowProvider) : DataBatchUploader {

    /**
     * Suspends until the settings flow emits. A flow that never emits leaves the upload waiting,
     * and one that completes without emitting makes first() throw NoSuchElementException.
     */
    override suspend fun uploadBatches(list: List<DataBatch>): UploadPoints {
        // Only the first emission is used, and an emission that is not a Map throws
        // ClassCastException here.
        val settings = sdkConfiguration.observeEvents().first() as Map<*, *>
        val tripEndHint = BooleanParser.parseInt(settings["trip_end_hint"]) ?: 0
        // Batches are grouped by table name in list order, and each group's data lists are
        // concatenated. For example, (GyroscopeData,[a,b]), (LocationData,[c]),
        // (GyroscopeData,[d]) give GyroscopeData=[a,b,d] and LocationData=[c]. A data value that
        // is not a List throws ClassCastException.
        val rows = list.groupBy({ it.tableName }, { it.data }).mapValues { (_, data) -> data.flatMap { it as List<*> } }

        // The element cast is unchecked, so a row of the wrong type fails only where it is read. A
        // table name outside the fourteen below is merged but never used.
        @Suppress("UNCHECKED_CAST")
        fun <T> points(table: String): List<T>? = rows[table] as List<T>?

        return UploadPoints(
            tripEndHint,
            points<AccelerometerData>("AccelerometerData"),
            points<ActivityRecognitionData>("ActivityData"),
            points<EventData>("EventData"),
            points<GeofenceData>("GeofenceData"),
            points<LocationData>("LocationData"),
            points<GravityData>("GravityData"),
            points<GyroscopeData>("GyroscopeData"),
            points<InfractionData>("InfractionData"),
            points<MagnetometerData>("MagnetometerData"),
            points<PressureData>("PressureData"),
            points<QuaternionData>("QuaternionData"),
            points<SignificantMotionData>("SignificantMotionData"),
            points<StateData>("StateData"),
            points<UserAccelerationData>("UserAccelerationData"),
        )
    }
}
