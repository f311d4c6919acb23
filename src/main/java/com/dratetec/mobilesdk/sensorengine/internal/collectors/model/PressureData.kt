/*
 * Holds one pressure reading for Gson and ties it to PressureEventProcessor through getState.
 * encode converts the timestamp and pressure in place, and downSample forwards the reading to
 * Pablo.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.recording.pablo.Pablo
import kotlin.reflect.KClass
import com.google.gson.annotations.SerializedName
import app.sensor.Converter
import app.sensor.PressureEventProcessor

data class PressureData(
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("pressure")
    var pressure: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, DownSampled, SentToSensorFlow {
    @Transient
    override var timestampInMicros: Long = 0

    override fun getState(): KClass<out SensorCollector> = PressureEventProcessor::class

    override fun encode(encoder: Converter) {
        this.timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        // Pressure uses 16 as the second argument, unlike the 10 or 4 used for the location and
        // magnetometer floats.
        this.pressure = encoder.convert(pressure.toDouble(), 16).toFloat()
    }

    /**
     * Depends on timestampInMicros having been set; if it is left at 0, the reading is reported at
     * 0.0 seconds.
     */
    override fun downSample(downSampler: Pablo) {
        // Microseconds to seconds
        downSampler.processPressure(timestampInMicros / 1E6, pressure)
    }
}
