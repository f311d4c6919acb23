/*
 * Holds one impact record in the JSON shape the network layer uses, mapping each property to a
 * snake_case key through kotlinx.serialization.
 */
package com.talvario.mobilesdk.crash.internal.network.impact

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ticks uses a custom serializer, RawJsonTicksSerializer, and the other fields use default
 * encoding.
 */
@Serializable
internal data class ImpactApiModel(
    @SerialName("phone_impact_id")
    val phoneImpactId: Long,
    @SerialName("impact_time_delta")
    val impactTimeDelta: Long,
    @SerialName("duration_ms")
    val durationMillis: Long,
    @SerialName("filterengine_ts")
    val filterEngineTimestamp: Long,
    @SerialName("phone_ts")
    val phoneTimestamp: Long,
    @SerialName("planar_magnitude")
    val planarMagnitude: Double,
    @SerialName("sequence")
    val sequence: Int,
    @SerialName("ticks")
    @Serializable(with = RawJsonTicksSerializer::class)
    val ticks: String,
)
