/*
 * Maps a roadside service entry; JSON key id fills serviceType, status keeps its name.
 */
package com.talvario.mobilesdk.crash.internal.network.roadside.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RoadsideServiceApiModel(
    @SerialName("id")
    val serviceType: String,
    val status: String
)
