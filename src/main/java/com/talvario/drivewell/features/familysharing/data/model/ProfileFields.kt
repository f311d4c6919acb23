package com.talvario.drivewell.features.familysharing.data.model

import l4.b

data class ProfileFields(
    @b("count")
    val count: Int,
    @b("_links")
    val links: Links,
    @b("next")
    val next: Any,
    @b("previous")
    val previous: Any,
    @b("results")
    val results: List<ProfileField>
) {
    /**
     * Empty page: zero count, no results and a blank self link; next and previous hold empty
     * strings although typed Any.
     */
    constructor() : this(0, Links(""), "", "", emptyList())

    data class Links(
        @b("self")
        val self: String
    )

    data class ProfileField(
        @b("access_type")
        val accessType: String,
        @b("field_name")
        val fieldName: String,
        @b("field_value")
        val fieldValue: String,
        @b("id")
        val id: Int,
        @b("_links")
        val links: Links,
        @b("user_id")
        val userId: Int
    ) {
        // Field links add a user link, unlike the page-level Links.
        data class Links(
            @b("self")
            val self: String,
            @b("user")
            val user: String
        )
    }
}
