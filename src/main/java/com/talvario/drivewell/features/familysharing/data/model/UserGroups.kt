package com.talvario.drivewell.features.familysharing.data.model

import l4.b

data class UserGroups(
    @b("count") var count: Int,
    @b("_links") var links: Links,
    @b("next") val next: String,
    @b("previous") val previous: String,
    @b("results") var results: List<UserGroup>
) {
    data class Links(
        @b("self") var self: String
    )

    data class UserGroup(
        @b("allow_sharing_location_data") val allowSharingLocationData: Boolean,
        @b("allow_sharing_trip_data") val allowSharingTripData: Boolean,
        @b("created_date") val createdDate: String,
        @b("group_id") val groupId: Int,
        @b("id") val id: Int,
        @b("invitation_code") val invitationCode: Any,
        @b("last_modified_date") val lastModifiedDate: String,
        @b("_links") val links: Links,
        @b("membership_status") val membershipStatus: MembershipStatus,
        @b("user_id") val userId: Long
    ) {
        /**
         * Inside UserGroup, Links means this four-field type, not the outer single-field
         * UserGroups.Links.
         */
        data class Links(
            @b("detail") val detail: String,
            @b("group") val group: String,
            @b("self") val self: String,
            @b("user") val user: String
        )
    }

    /**
     * Zero count, empty strings and an empty list.
     */
    constructor() : this(0, Links(""), "", "", listOf())
}
