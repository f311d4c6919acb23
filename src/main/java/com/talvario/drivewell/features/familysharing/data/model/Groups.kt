/*
 * Holds one page of a group listing as Gson reads it from JSON: the total count, links to
 * neighbouring pages and the groups on this page.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Groups(
    @SerializedName("count")
    var count: Int,
    @SerializedName("_links")
    var links: Links,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    var results: List<Group>
) {
    /**
     * Yields an empty page with zero count, an empty self link, no neighbour pages and no results;
     * Gson uses a no-argument constructor when one exists, so keys missing from the JSON keep
     * these values.
     */
    constructor(): this(0, Links("", ), null, null, listOf())

    /**
     * Only the invitation code's expiration date is parsed into a Date; the other timestamps stay
     * raw strings.
     */
    data class Group(
        @SerializedName("create_user_id")
        val createUserId: Long?,
        @SerializedName("created_date")
        val createdDate: String,
        @SerializedName("group_name")
        val groupName: String,
        @SerializedName("group_type")
        val groupType: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("invitation_code")
        val invitationCode: String,
        @SerializedName("invitation_code_expiration_date")
        val invitationCodeExpirationDate: Date?,
        @SerializedName("invitation_code_usage_count_left")
        val invitationCodeUsageCountLeft: Int?,
        @SerializedName("last_modified_date")
        val lastModifiedDate: String,
        @SerializedName("_links")
        val links: Links,
        @SerializedName("unique_group_name")
        val uniqueGroupName: String?
    ) {
        data class Links(
            @SerializedName("create_user")
            val createUser: String,
            @SerializedName("memberships")
            val memberships: String,
            @SerializedName("self")
            val self: String
        )
    }

    data class Links(
        @SerializedName("self")
        val self: String
    )
}
