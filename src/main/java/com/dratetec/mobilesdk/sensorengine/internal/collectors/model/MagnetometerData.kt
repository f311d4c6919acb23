package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import l4.b
import app.sensor.Converter
import app.sensor.MagnetometerSensorCollector

data class MagnetometerData(
    @b("accuracy")
    val accuracy: Int,
    @b("time_unix_epoch")
    override var timestamp: Long,
    @b("bias_x")
    var xBias: Float,
    @b("bias_y")
    var yBias: Float,
    @b("bias_z")
    var zBias: Float,
    @b("mag_x")
    var xUncalibrated: Float,
    @b("mag_y")
    var yUncalibrated: Float,
    @b("mag_z")
    var zUncalibrated: Float,
    @b("computed_bias")
    val computedBias: Int,
    @b("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {
    @Transient
    override var timestampInMicros: Long = 0

    /**
     * Always reports the magnetometer collector, whichever code created the instance.
     */
    override fun getState(): KClass<out SensorCollector> = MagnetometerSensorCollector::class

    /**
     * Replaces the timestamp, raw axes and biases in place, while accuracy and computedBias stay
     * unchanged.
     */
    override fun encode(encoder: Converter) {
        this.timestamp = encoder.encodeFloat(encoder.encodeLong(timestamp), 11).toLong()
        this.xUncalibrated = encoder.encodeFloat(xUncalibrated.toDouble(), 10).toFloat()
        this.yUncalibrated = encoder.encodeFloat(yUncalibrated.toDouble(), 10).toFloat()
        this.zUncalibrated = encoder.encodeFloat(zUncalibrated.toDouble(), 10).toFloat()
        this.xBias = encoder.encodeFloat(xBias.toDouble(), 10).toFloat()
        this.yBias = encoder.encodeFloat(yBias.toDouble(), 10).toFloat()
        this.zBias = encoder.encodeFloat(zBias.toDouble(), 10).toFloat()
    }

    /**
     * timestampInMicros must be set first: it is not a constructor value and starts at 0, which
     * would reach the down-sampler as 0.0 s. For example, 2_500_000 µs becomes 2.5 s.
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
