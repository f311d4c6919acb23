/*
 * Holds one significant-motion reading that Gson writes under snake_case keys, leaving the battery
 * level, filter-engine timestamp and id out of the JSON. encode rewrites both timestamps in place,
 * so getTuple carries converted or raw time depending on whether encode ran first.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import app.sensor.Converter
import app.sensor.SignificantMotionBTuple
import app.sensor.TriggerSensorCollector as SignificantMotionCollector
import app.sensor.TupleProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

data class SignificantMotionData(
    @SerializedName("reported_time")
    override var timestamp: Long,
    @SerializedName("time_unix_epoch") var systemTimestamp: Long,
    @field:Transient
    override val batteryLevel: Float,
    @SerializedName("tracking_state")
    override var trackingState: String,
    @field:Transient
    private val filterEngineTimestamp: Long,
    @field:Transient
    val id: Long
) : BaseData(), Battery, PersistsState, Persisted, UnprocessedTimestampData, StateAffecting,
    FixedFloatEncodable, TupleProvider {

    @Transient
    override var timestampInMicros: Long = 0

    override fun getState(): KClass<*> =
        SignificantMotionCollector::class

    override fun encode(encoder: Converter) {
        // Each timestamp goes through the converter twice, the inner result fed back with 11, then
        // is truncated to Long; because the fields are overwritten, a second call converts already
        // converted values.
        systemTimestamp = encoder.convert(encoder.convert(systemTimestamp), 11).toLong()
        timestamp = encoder.convert(encoder.convert(timestamp), 11).toLong()
    }

    /**
     * The filter-engine timestamp reaches only this tuple, since its field is transient.
     */
    override fun getTuple(): Tuple =
        SignificantMotionBTuple(timestamp, filterEngineTimestamp, trackingState)
}
