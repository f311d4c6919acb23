package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents request for login step 2.
 *
 * @property email [String] - Account's email address (optional)
 * @property accountId [String] - Account ID (optional)
 * @property mobile [String] - Account's phone number (optional)
 * @property shortUserId [Long] - Short user id (optional)
 * @property authCode [String] - Authorization code (required)
 * @constructor - Call to create a LoginStep2Request
 */
@Serializable
data class LoginStep2Request(
    @SerialName("email") val email: String? = null,
    @SerialName("account_id") val accountId: String? = null,
    @SerialName("mobile") val mobile: String? = null,
    @SerialName("short_user_id") val shortUserId: Long? = null,
    @SerialName("auth_code") val authCode: String
)
