/*
 * Carries one user-acceleration sample that Gson writes as timestamp, three axes and state, with
 * id and timestampInMicros kept out of the JSON. encode converts all four values in place, and
 * downSample hands the microsecond timestamp plus whatever axis values are held at that moment to
 * the down-sampler.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Converter
import app.sensor.UserAccelerationCollector
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

data class UserAccelerationData(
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
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {

    @Transient
    override var timestampInMicros: Long = 0

    override fun getState(): KClass<*> =
        UserAccelerationCollector::class

    override fun encode(encoder: Converter) {
        timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        // Each axis is widened to Double for the converter with argument 10, then narrowed back to
        // Float.
        xAccel = encoder.convert(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.convert(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.convert(zAccel.toDouble(), 10).toFloat()
    }

    /**
     * timestampInMicros stays 0 until assigned, which would pass 0.0 here; 2_500_000 µs becomes
     * 2.5.
     */
    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processUserAcceleration(timestampInMicros / 1e6, xAccel, yAccel, zAccel)
    }
}
