package com.talvario.mobilesdk.core.internal.auth.service.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user's profile as login step 2 and registration return it; absent fields decode as null.
 */
@Serializable
internal data class UserProfile(
    @SerialName("account_id") val accountId: String? = null,
    @SerialName("email") val email: String? = null,
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("registration_date") val registrationDate: String? = null,
    @SerialName("short_user_id") val shortUserId: Long = 0,
    @SerialName("tag_user") val tagUser: Boolean? = null,
)
