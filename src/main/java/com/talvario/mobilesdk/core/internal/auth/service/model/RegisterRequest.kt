/*
 * Serializable registration request body whose four fields all default to null; two use snake_case
 * JSON names.
 */
package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterRequest(
    val email: String? = null,
    @SerialName("account_id")
    val accountId: String? = null,
    val mobile: String? = null,
    @SerialName("reg_token")
    val registrationToken: String? = null,
)
