/*
 * Holds a latitude and longitude pair decoded from the JSON keys latitude and longitude.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LatLngApiModel(
    @SerialName("latitude") val lat: Double,
    @SerialName("longitude") val lng: Double,
)
