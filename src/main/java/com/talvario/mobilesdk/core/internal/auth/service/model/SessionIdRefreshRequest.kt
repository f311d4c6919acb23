/*
 * Refresh request body carrying one required value, serialized under JSON key auth_code.
 */
package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionIdRefreshRequest(
    @SerialName("auth_code")
    val authCode: String,
)
