/*
 * Models a contact with optional first and last names and a required mobile number.
 */
package com.talvario.drivewell.features.crashAssist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class Contact(
    @SerialName("first_name") @field:SerializedName("first_name") val firstName: String? = null,
    @SerialName("last_name") @field:SerializedName("last_name") val lastName: String? = null,
    @SerialName("mobile") @field:SerializedName("mobile") val phoneNumber : String
)
