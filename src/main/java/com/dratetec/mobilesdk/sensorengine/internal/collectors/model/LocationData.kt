/*
 * Holds one location sample that Gson writes under the snake_case names, while the transient
 * fields, which Gson skips by default, keep in-memory context that is never written out. Before
 * output, encode rewrites the timestamp and the float measurements in place through the Converter.
 * getState reports the collector class whose state the sample belongs to, which is
 * LocationFlowMapper unless setCollectorOrigin chose another.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import kotlin.reflect.KClass
import com.google.gson.annotations.SerializedName
import app.sensor.Converter
import app.sensor.LocationFix
import app.sensor.LocationFlowMapper

data class LocationData(
    @SerializedName("altitude")
    val altitude: Double,
    @SerializedName("battery_level")
    override var batteryLevel: Float,
    @SerializedName("course")
    var course: Float,
    @SerializedName("horizontal_accuracy")
    var horizontalAccuracy: Float,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("powered")
    val powered: Int,
    @SerializedName("speed")
    var speed: Float,
    @SerializedName("source")
    val source: String,
    @SerializedName("time_unix_epoch")
    override var timestamp: Long,
    @SerializedName("time_zone")
    val timeZone: Int,
    @SerializedName("vertical_accuracy")
    var verticalAccuracy: Float,
    @SerializedName("wifi_state")
    val wifiState: Int,
    @SerializedName("audio_context")
    val audioContext: String,
    @SerializedName("network")
    val network: String,
    @SerializedName("tracking_config_version")
    val version: String,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @Transient
    val id: Long,
) : BaseData(), Battery, UnprocessedTimestampData, PersistsState, Persisted, FixedFloatEncodable, StateAffecting {
    /**
     * Kept apart from timestamp, and left out of equals, hashCode and copy, because only
     * constructor properties take part in those.
     */
    @Transient
    override var timestampInMicros: Long = 0

    @Transient
    var osLocation: LocationFix? = null

    /**
     * Must be set again after copy(), which resets it to LocationFlowMapper.
     */
    @Transient
    private var collectorOrigin: KClass<out SensorCollector> = LocationFlowMapper::class

    override fun getState(): KClass<out SensorCollector> {
        return collectorOrigin
    }

    fun setCollectorOrigin(collectorOrigin: KClass<out SensorCollector>) {
        this.collectorOrigin = collectorOrigin
    }

    /**
     * Overwrites the fields instead of returning a copy, so a second call converts values that are
     * already converted. The timestamp goes through the one-argument convert first and then the
     * two-argument form with 11.
     */
    override fun encode(encoder: Converter) {
        this.timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
        this.course = encoder.convert(course.toDouble(), 10).toFloat()
        this.batteryLevel = encoder.convert(batteryLevel.toDouble(), 10).toFloat()
        this.horizontalAccuracy = encoder.convert(horizontalAccuracy.toDouble(), 4).toFloat()
        this.speed = encoder.convert(speed.toDouble(), 10).toFloat()
        this.verticalAccuracy = encoder.convert(verticalAccuracy.toDouble(), 4).toFloat()
    }
}
