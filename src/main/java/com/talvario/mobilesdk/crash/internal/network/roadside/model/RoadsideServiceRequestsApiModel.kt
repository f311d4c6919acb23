/*
 * Decodes one roadside service request from JSON.
 */
package com.talvario.mobilesdk.crash.internal.network.roadside.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing crash_notification_id becomes null and missing extras become an empty map.
 */
@Serializable
internal data class RoadsideServiceRequestsApiModel(
    val id: String,
    @SerialName("service_type") val type: String,
    @SerialName("crash_notification_id") val crashId: String? = null,
    val extras: Map<String, String?> = emptyMap(),
)
