/*
 * Holds one orientation quaternion for Gson; getState reports MotionSensorCollector unless
 * setCollectorOrigin names another collector. encode converts the timestamp and the four
 * components in place, and downSample forwards them to Pablo with w first.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import com.google.gson.annotations.SerializedName
import app.sensor.Converter
import app.sensor.MotionSensorCollector

data class QuaternionData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("q_w")
    var w: Float,
    @SerializedName("q_x")
    var x: Float,
    @SerializedName("q_y")
    var y: Float,
    @SerializedName("q_z")
    var z: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {
    @Transient
    override var timestampInMicros: Long = 0

    /**
     * Not a constructor property, so copy() and equals ignore it, and a copy falls back to
     * MotionSensorCollector.
     */
    @Transient
    private var collectorOrigin: KClass<out SensorCollector> = MotionSensorCollector::class

    override fun getState(): KClass<out SensorCollector> {
        return collectorOrigin
    }

    fun setCollectorOrigin(collectorOrigin: KClass<out SensorCollector>) {
        this.collectorOrigin = collectorOrigin
    }

    /**
     * All four components use the second argument 16, and the timestamp takes the same two-step
     * convert ending in 11 as the other samples.
     */
    override fun encode(encoder: Converter) {
        this.timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        this.x = encoder.convert(x.toDouble(), 16).toFloat()
        this.y = encoder.convert(y.toDouble(), 16).toFloat()
        this.z = encoder.convert(z.toDouble(), 16).toFloat()
        this.w = encoder.convert(w.toDouble(), 16).toFloat()
    }

    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processQuaternion(timestampInMicros / 1E6, w, x, y, z)
    }
}
