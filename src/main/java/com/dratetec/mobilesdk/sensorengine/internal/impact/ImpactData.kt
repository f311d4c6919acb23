package com.dratetec.mobilesdk.sensorengine.internal.impact

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ImpactData(
    /**
     * The planar magnitude of the impact.
     */
    @SerializedName("planar_magnitude")
    val planarMagnitude: Double,
    /**
     * The impact duration in milliseconds.
     */
    @SerializedName("duration_ms")
    val durationMillis: Long,
    /**
     * The offset of the impact in the corresponding log.
     */
    @SerializedName("log_offset")
    val logOffset: Long,
    /**
     * The impact number.
     */
    @SerializedName("impact_count")
    val impactCount: Int,
    /**
     * The identifier of the impact.
     */
    @SerializedName("guid")
    val guid: Long,
    /**
     * How far back in time the impact occurred from the current time.
     */
    @SerializedName("seconds_ago")
    val secondsAgo: Long,
    /**
     * The smartphone's timestamp of the impact.
     */
    @SerializedName("phone_ts")
    val phoneTimestamp: Long,
    /**
     * A versioning tag for the smartphone's impact algorithm.
     */
    @SerializedName("version")
    val phoneImpactAlgorithmVersion: String
)
