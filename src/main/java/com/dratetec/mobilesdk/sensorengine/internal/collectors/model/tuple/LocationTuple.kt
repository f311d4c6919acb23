/*
 * Describes one location fix for Gson: coordinates, motion values, GPS flag, source and nullable
 * accuracies under fixed JSON keys. The constructor's timestamp is transient, while ts and epoch
 * are written along with a time field computed from epoch once at construction, for example epoch
 * 1234 giving time 1.234. getState always reports the location tuple collector class.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.LocationTupleCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SentToSensorFlow
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UnprocessedTimestampData
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

data class LocationTuple(
    @SerializedName("ts")
    private val ts: Long,
    @SerializedName(value = "lat")
    val lat: Double,
    @SerializedName(value = "lon")
    val lon: Double,
    @SerializedName(value = "altitude")
    val altitude: Double,
    @SerializedName(value = "horizontal_accuracy")
    val horizontalAccuracy: Float,
    @SerializedName(value = "speed")
    val speed: Float,
    @SerializedName(value = "heading")
    val heading: Float,
    @SerializedName("epoch")
    private val epoch: Long,
    @SerializedName("gps")
    val isGPS: Boolean,
    @SerializedName(SOURCE_KEY)
    private val source: String,
    @SerializedName(value = "vertical_accuracy")
    val verticalAccuracy: Double?,
    @SerializedName(value = "speed_accuracy")
    val speedAccuracy: Double?,
    @SerializedName(value = "heading_accuracy")
    val headingAccuracy: Double?,
    @field:Transient
    override var timestamp: Long
    ) : BaseData(), Tuple, UnprocessedTimestampData, SentToSensorFlow {

    /**
     * Transient, so it never appears in the JSON; it starts at 0 until assigned.
     */
    @Transient
    override var timestampInMicros: Long = 0

    // Epoch milliseconds as seconds
    @SerializedName("time")
    private val time = epoch / 1000.0

    /**
     * Set once per instance and transient, so getState returns the same class for every tuple
     * without it being serialized.
     */
    @Transient
    private val collectorOrigin: KClass<*> = LocationTupleCollector::class

    override fun getState(): KClass<*> = collectorOrigin

    companion object {
        /**
         * Declared const because annotation arguments must be compile-time constants.
         */
        const val SOURCE_KEY = "source"
    }
}
