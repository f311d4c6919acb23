/*
 * Holds one gyroscope reading, with gyro_x, gyro_y and gyro_z as the JSON keys, following the same
 * pattern as the accelerometer record. id and timestampInMicros are transient and so skipped by
 * Gson. encode overwrites the fields in place, so calling it twice converts already-converted
 * values. downSample hands Pablo seconds derived from microseconds.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Converter
import app.sensor.GyroscopeCollector
import com.dratetec.recording.pablo.Pablo
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * One gyroscope sample. Members declared in the body are left out of equals, hashCode and copy.
 */
data class GyroscopeData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("gyro_x")
    var xGyroscope: Float,
    @SerializedName("gyro_y")
    var yGyroscope: Float,
    @SerializedName("gyro_z")
    var zGyroscope: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @field:Transient
    val id: Long
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {

    /**
     * Independent of timestamp, which setProcessedTimestamp changes. It defaults to 0.
     */
    @Transient
    override var timestampInMicros: Long = 0

    /**
     * Reported through UnprocessedTimestampData.getState for gyroscope samples.
     */
    override fun getState(): KClass<*> = GyroscopeCollector::class

    /**
     * Short x, y and z accessors over the gyroscope fields.
     */
    fun getX(): Float = xGyroscope

    fun getY(): Float = yGyroscope

    fun getZ(): Float = zGyroscope

    /**
     * Replaces the raw timestamp and axis values in place.
     */
    override fun encode(encoder: Converter) {
        // There are two nested convert calls, the one-argument overload first and then the result
        // with 11, truncated by toLong.
        timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        // The Float to Double to Float round trip can change low-order bits.
        xGyroscope = encoder.convert(xGyroscope.toDouble(), 10).toFloat()
        yGyroscope = encoder.convert(yGyroscope.toDouble(), 10).toFloat()
        zGyroscope = encoder.convert(zGyroscope.toDouble(), 10).toFloat()
    }

    /**
     * For example, 750_000 µs / 1e6 gives 0.75 s. The stored timestamp field is not used here.
     */
    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processGyroscope(timestampInMicros / 1e6, xGyroscope, yGyroscope, zGyroscope)
    }
}
