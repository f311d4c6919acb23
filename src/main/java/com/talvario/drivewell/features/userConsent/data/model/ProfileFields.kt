/*
 * Describes a paged list of per-user profile fields as Gson maps it from JSON through the
 * SerializedName keys. It holds a total count, a self link, the next and previous values and the
 * result entries, and each entry has its own links and dates.
 */
package com.talvario.drivewell.features.userConsent.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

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
     * Builds an empty placeholder with a zero count, blank links, blank next and previous values
     * and no results.
     */
    constructor() : this(
        0,
        Links(""),
        "", "",
        listOf()
    )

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
        val userId: Int,
        @SerializedName("created_date")
        val createdDate: Date,
        @SerializedName("last_modified_date")
        val lastModifiedDate: Date
    ) {
        // Shadows the outer Links inside ProfileField and adds the user link beside self.
        data class Links(
            @SerializedName("self")
            val self: String,
            @SerializedName("user")
            val user: String
        )
    }
}
