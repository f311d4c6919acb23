/*
 * Holds one accelerometer reading that Gson writes under the SerializedName keys, while the
 * transient id and timestampInMicros stay out of the JSON. encode rewrites the stored values in
 * place through a Converter, and downSample feeds the microsecond timestamp and axes to Pablo.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Converter
import app.sensor.SensorEventConverter2
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * One accelerometer sample. Members declared in the body are left out of equals, hashCode and
 * copy.
 */
data class AccelerometerData(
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

    /**
     * Set apart from timestamp, and it stays 0 until something assigns it.
     */
    @Transient
    override var timestampInMicros: Long = 0

    /**
     * The class returned here is what UnprocessedTimestampData.getState reports for accelerometer
     * samples.
     */
    override fun getState(): KClass<*> = SensorEventConverter2::class

    /**
     * Plain x, y and z accessors beside Kotlin's getXAccel-style getters.
     */
    fun getX(): Float = xAccel

    fun getY(): Float = yAccel

    fun getZ(): Float = zAccel

    /**
     * Replaces the raw timestamp and axis values in place.
     */
    override fun encode(encoder: Converter) {
        // The timestamp passes through the one-argument convert first, and that result then goes
        // through convert with 11. toLong drops any fraction.
        timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        // Each axis is widened to Double for convert and narrowed back to Float, which can lose
        // precision.
        xAccel = encoder.convert(xAccel.toDouble(), 10).toFloat()
        yAccel = encoder.convert(yAccel.toDouble(), 10).toFloat()
        zAccel = encoder.convert(zAccel.toDouble(), 10).toFloat()
    }

    /**
     * Dividing by 1e6 yields Double seconds, for example 2_500_000 µs becomes 2.5. A sample whose
     * timestampInMicros was never set reaches the down-sampler at 0.0.
     */
    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processAccelerometer(timestampInMicros / 1e6, xAccel, yAccel, zAccel)
    }
}
