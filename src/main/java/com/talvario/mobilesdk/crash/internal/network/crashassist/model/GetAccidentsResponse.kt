/*
 * Wraps the crash predictions decoded from the JSON key results into a list.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetAccidentsResponse(
    @SerialName("results") val accidents: List<CrashPrediction>,
)
