/*
 * Encodes a profile field write with the same JSON keys as ProfileField, holding user_id as a Long
 * and leaving out id, dates and links.
 */
package com.talvario.drivewell.common.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ProfileFieldRequestBody(
    @SerialName("field_name") val field_type: String,
    @SerialName("field_value") val json_value: String,
    @SerialName("user_id") val user_id: Long,
)
