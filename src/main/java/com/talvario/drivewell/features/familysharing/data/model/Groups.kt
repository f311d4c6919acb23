package com.talvario.drivewell.features.familysharing.data.model

import l4.b
import java.util.Date

data class Groups(
    @b("count")
    var count: Int,
    @b("_links")
    var links: Links,
    @b("next")
    val next: String?,
    @b("previous")
    val previous: String?,
    @b("results")
    var results: List<Group>
) {
    /**
     * No-arg instance: count 0, empty results and no next or previous page, so it reads as an
     * empty listing.
     */
    constructor(): this(0, Links("", ), null, null, listOf())

    data class Group(
        @b("create_user_id")
        val createUserId: Long?,
        @b("created_date")
        val createdDate: String,
        @b("group_name")
        val groupName: String,
        @b("group_type")
        val groupType: String,
        @b("id")
        val id: Int,
        @b("invitation_code")
        val invitationCode: String,
        @b("invitation_code_expiration_date")
        val invitationCodeExpirationDate: Date?,
        @b("invitation_code_usage_count_left")
        val invitationCodeUsageCountLeft: Int?,
        @b("last_modified_date")
        val lastModifiedDate: String,
        @b("_links")
        val links: Links,
        @b("unique_group_name")
        val uniqueGroupName: String?
    ) {
        // Within Group, the bare name Links resolves to this nested class rather than
        // Groups.Links, so Group.links carries three entries.
        data class Links(
            @b("create_user")
            val createUser: String,
            @b("memberships")
            val memberships: String,
            @b("self")
            val self: String
        )
    }

    data class Links(
        @b("self")
        val self: String
    )
}
