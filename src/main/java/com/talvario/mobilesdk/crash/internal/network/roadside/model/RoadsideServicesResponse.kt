/*
 * Wraps decoded roadside services.
 */
package com.talvario.mobilesdk.crash.internal.network.roadside.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each item under results decodes as one RoadsideServiceApiModel.
 */
@Serializable
internal data class RoadsideServicesResponse(
    @SerialName("results") val services: List<RoadsideServiceApiModel>
)
