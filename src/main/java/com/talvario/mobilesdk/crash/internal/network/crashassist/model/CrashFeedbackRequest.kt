/*
 * Serializable request body that reports whether the user verified the crash and when, with the
 * time sent as an already formatted string.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CrashFeedbackRequest(
    @SerialName("user_verified")
    val userVerified: Boolean,
    @SerialName("user_verified_datetime")
    val userVerifiedTime: String
)
