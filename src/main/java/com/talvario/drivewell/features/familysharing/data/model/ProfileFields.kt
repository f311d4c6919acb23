/*
 * Maps a paged JSON response of a user's profile fields through Gson annotations: the total count,
 * a self link, next and previous page values, and the list of results. Each result carries an
 * access type, a field name and value, its own id, the owning user id and links.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class ProfileFields(
    @SerializedName("count")
    val count: Int,
    @SerializedName("_links")
    val links: Links,
    @SerializedName("next")
    val next: Any,
    @SerializedName("previous")
    val previous: Any,
    @SerializedName("results")
    val results: List<ProfileField>
) {
    /**
     * Yields zero count, an empty self link, empty strings for next and previous, and no results,
     * so callers get a usable value without parsing.
     */
    constructor() : this(0, Links(""), "", "", emptyList())

    data class Links(
        @SerializedName("self")
        val self: String
    )

    data class ProfileField(
        @SerializedName("access_type")
        val accessType: String,
        @SerializedName("field_name")
        val fieldName: String,
        @SerializedName("field_value")
        val fieldValue: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("_links")
        val links: Links,
        @SerializedName("user_id")
        val userId: Int
    ) {
        // Inside ProfileField this name refers to this class, not the outer Links, so a field's
        // links carry a user link besides self.
        data class Links(
            @SerializedName("self")
            val self: String,
            @SerializedName("user")
            val user: String
        )
    }
}
