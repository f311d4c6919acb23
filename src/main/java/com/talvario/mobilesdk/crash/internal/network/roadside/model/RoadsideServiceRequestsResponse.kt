/*
 * Wraps decoded roadside service requests.
 */
package com.talvario.mobilesdk.crash.internal.network.roadside.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs the results key, since it has no default.
 */
@Serializable
internal data class RoadsideServiceRequestsResponse(
    @SerialName("results") val requests: List<RoadsideServiceRequestsApiModel>,
)
