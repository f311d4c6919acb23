/*
 * Serialized with kotlinx.serialization, the auth code goes under the "auth_code" key.
 */
package com.talvario.mobilesdk.core.internal.session.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefreshSessionRequest(@SerialName("auth_code") val authCode: String)
