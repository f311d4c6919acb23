/*
 * Records a drive start or stop with its trip id, sequence number, engine uptime, battery percent,
 * engine clock and UTC offset. engineClockTimeMs is exported under the key "ts", not under its
 * property name.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.Labeled
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * A drive start (level HIGH) or stop (any other level), exported under the label "start_stop".
 */
data class StartStopTuple(
    @SerializedName("trip_uuid")
    val tripUuid: String?,
    @SerializedName("recording_level")
    val recordingLevel: RecordingLevel,
    @SerializedName("start_stop_method")
    val startStopMethod: DriveStartStopMethod,
    @SerializedName("trip_sequence_num")
    val tripSequenceNum: Int,
    @SerializedName("engine_uptime_ms")
    val engineUptimeMs: Long,
    @SerializedName("battery_level_percent")
    val batteryLevelPercent: Int,
    @SerializedName("ts")
    val engineClockTimeMs: Long,
    @SerializedName("utc_offset_minutes")
    val utcOffsetMinutes: Int,
) : BaseData(), Tuple, Labeled {

    override fun name(): String = "start_stop"

    /**
     * The recording level decides whether this tuple marks a start or a stop.
     */
    enum class RecordingLevel {
        HIGH,
        LOW
    }

    /**
     * Gson writes these constants by name, so the exported text is "AUTOMATIC" or "MANUAL".
     */
    enum class DriveStartStopMethod {
        AUTOMATIC,
        MANUAL
    }
}
