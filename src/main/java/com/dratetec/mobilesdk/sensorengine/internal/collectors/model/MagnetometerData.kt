/*
 * Holds one uncalibrated magnetometer reading with its per-axis bias for Gson, and ties it to
 * MagnetometerSensorCollector through getState. encode rewrites the timestamp and the six axis
 * values in place through the Converter. downSample hands the reading to Pablo using
 * timestampInMicros, which must be filled in before that call because it is not a constructor
 * parameter and starts at zero.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import com.google.gson.annotations.SerializedName
import app.sensor.Converter
import app.sensor.MagnetometerSensorCollector

data class MagnetometerData(
    @SerializedName("accuracy")
    val accuracy: Int,
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("bias_x")
    var xBias: Float,
    @SerializedName("bias_y")
    var yBias: Float,
    @SerializedName("bias_z")
    var zBias: Float,
    @SerializedName("mag_x")
    var xUncalibrated: Float,
    @SerializedName("mag_y")
    var yUncalibrated: Float,
    @SerializedName("mag_z")
    var zUncalibrated: Float,
    @SerializedName("computed_bias")
    val computedBias: Int,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {
    /**
     * Not serialized and not part of equals or copy, so a copied instance starts again at 0.
     */
    @Transient
    override var timestampInMicros: Long = 0

    override fun getState(): KClass<out SensorCollector> = MagnetometerSensorCollector::class

    /**
     * All six axis and bias values use the same second argument, 10, while the timestamp takes the
     * two-step convert ending in 11.
     */
    override fun encode(encoder: Converter) {
        this.timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        this.xUncalibrated = encoder.convert(xUncalibrated.toDouble(), 10).toFloat()
        this.yUncalibrated = encoder.convert(yUncalibrated.toDouble(), 10).toFloat()
        this.zUncalibrated = encoder.convert(zUncalibrated.toDouble(), 10).toFloat()
        this.xBias = encoder.convert(xBias.toDouble(), 10).toFloat()
        this.yBias = encoder.convert(yBias.toDouble(), 10).toFloat()
        this.zBias = encoder.convert(zBias.toDouble(), 10).toFloat()
    }

    /**
     * The argument order differs from the field order: raw axes first, then accuracy and
     * computedBias, then the biases. For example, 2_500_000 micros becomes 2.5 seconds.
     */
    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processRawMagnetometer(
            timestampInMicros / 1E6,
            xUncalibrated,
            yUncalibrated,
            zUncalibrated,
            accuracy,
            computedBias,
            xBias,
            yBias,
            zBias,
        )
    }
}
