package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the emergency contact save: the contact as the server names its fields (as in Contact),
 * with the time of the change and, where the caller knows it, the user the contact is saved for.
 */
@Serializable
data class ECFSaveContactBody(
    @SerialName("first_name") val firstName: String? = null,
    @SerialName("last_name") val lastName: String? = null,
    @SerialName("mobile") val contactNumber: String,
    @SerialName("timestamp") val timestamp: Long,
    @SerialName("short_user_id") val userId: Long? = null,
)
