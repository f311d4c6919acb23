/*
 * Refresh response whose single required field is read from JSON key session_id.
 */
package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionIdRefreshResponse(
    @SerialName("session_id")
    val sessionId: String,
)
