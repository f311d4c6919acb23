/*
 * Holds one crash prediction record decoded with kotlinx.serialization, mapping each snake_case
 * JSON key onto a property; location, extras and services use nested models or raw JSON.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import com.talvario.mobilesdk.crash.internal.network.roadside.model.RoadsideServiceApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only services has a default, so only it may be left out of the JSON; every other property needs
 * its key present, holding null where the type allows it, unless the Json instance relaxes that.
 */
@Serializable
internal data class CrashPrediction (
    @SerialName("user_verified") val userVerified: Boolean?,
    @SerialName("crash_notification_id") val crashNotificationId: String,
    @SerialName("escalation_state") val escalationState: String,
    @SerialName("location") val location: LatLngApiModel?,
    @SerialName("extra_fields") val extras: JsonObject?,
    @SerialName("time") val predictionTime: Double,
    @SerialName("push_expires_at") val pushExpiresAt: Double?,
    @SerialName("accident_state_updated_at") val accidentStateUpdatedAt: Double,
    @SerialName("services") val services: List<RoadsideServiceApiModel>? = null,
)
