package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Converter
import app.sensor.GravitySensorConverter
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * One gravity sample; stored in the same columns as the accelerometer. Members declared in the
 * body are left out of equals, hashCode and copy.
 */
data class GravityData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("accel_x")
    var xAccel: Float,
    @SerializedName("accel_y")
    var yAccel: Float,
    @SerializedName("accel_z")
    var zAccel: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @field:Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled {

    @Transient
    override var timestampInMicros: Long = 0

    override fun getState(): KClass<*> = GravitySensorConverter::class

    /**
     * Replaces the raw timestamp and axis values in place.
     */
    override fun encode(encoder: Converter) {
        timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        xAccel = encoder.convert(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.convert(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.convert(zAccel.toDouble(), 10).toFloat()
    }

    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processGravity(timestampInMicros / 1e6, xAccel, yAccel, zAccel)
    }
}
