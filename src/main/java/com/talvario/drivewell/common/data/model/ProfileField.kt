/*
 * Maps one profile field record from snake_case JSON onto Kotlin properties through
 * kotlinx.serialization, keeping both dates and the access type as raw strings with no parsing.
 */
package com.talvario.drivewell.common.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class ProfileField(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("field_name") val fieldName: String,
    @SerialName("field_value") val fieldValue: String,
    @SerialName("access_type") val accessType: String,
    @SerialName("created_date") val createdDate: String,
    @SerialName("last_modified_date") val lastModifiedDate: String,
    @SerialName("_links") val links: Links,
) {
    /**
     * Decoding fails if "_links" lacks self or user, since neither property has a default.
     */
    @Serializable
    data class Links(
        val self: String,
        val user: String,
    )
}
