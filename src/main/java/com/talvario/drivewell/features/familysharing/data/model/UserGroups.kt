/*
 * Holds one page of a user's group memberships, as Gson maps it: a count, the page's own link,
 * next and previous references, and a list of UserGroup entries. Each entry carries its sharing
 * flags, its ids, its dates, its membership status and a separate nested set of links.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class UserGroups(
    @SerializedName("count") var count: Int,
    @SerializedName("_links") var links: Links,
    @SerializedName("next") val next: String,
    @SerializedName("previous") val previous: String,
    @SerializedName("results") var results: List<UserGroup>
) {
    data class Links(
        @SerializedName("self") var self: String
    )

    /**
     * The invitationCode field is typed Any, so Gson keeps whatever JSON value arrives in its own
     * generic form rather than a fixed type.
     */
    data class UserGroup(
        @SerializedName("allow_sharing_location_data") val allowSharingLocationData: Boolean,
        @SerializedName("allow_sharing_trip_data") val allowSharingTripData: Boolean,
        @SerializedName("created_date") val createdDate: String,
        @SerializedName("group_id") val groupId: Int,
        @SerializedName("id") val id: Int,
        @SerializedName("invitation_code") val invitationCode: Any,
        @SerializedName("last_modified_date") val lastModifiedDate: String,
        @SerializedName("_links") val links: Links,
        @SerializedName("membership_status") val membershipStatus: MembershipStatus,
        @SerializedName("user_id") val userId: Long
    ) {
        data class Links(
            @SerializedName("detail") val detail: String,
            @SerializedName("group") val group: String,
            @SerializedName("self") val self: String,
            @SerializedName("user") val user: String
        )
    }

    /**
     * The no-argument constructor gives an empty page with count zero, empty strings and no
     * groups.
     */
    constructor() : this(0, Links(""), "", "", listOf())
}
