/*
 * Models the emergency contacts response: short user id, contact list and last update time.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each field has both a Gson and a kotlinx.serialization name, so either library maps the
 * snake_case keys; missing keys leave fields null.
 */
@Serializable
data class ECFApiResponse(
    @field:SerializedName("short_user_id") @SerialName("short_user_id") val userId: Long? = null,
    @field:SerializedName("emergency_contacts") @SerialName("emergency_contacts") val emergencyContacts: List<Contact>? = null,
    @field:SerializedName("last_update_time") @SerialName("last_update_time") val lastUpdateTime: String? = null
)
