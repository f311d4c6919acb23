package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents request for login step 1.
 *
 * @property email [String] - Account's email address (optional)
 * @property accountId [String] - Account ID (optional)
 * @property mobile [String] - Account's phone number (optional)
 * @constructor - Call to create a LoginStep1Request
 */
@Serializable
data class LoginStep1Request(
    @SerialName("email") val email: String? = null,
    @SerialName("account_id") val accountId: String? = null,
    @SerialName("mobile") val mobile: String? = null
)
