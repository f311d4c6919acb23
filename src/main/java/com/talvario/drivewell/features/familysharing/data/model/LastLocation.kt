package com.talvario.drivewell.features.familysharing.data.model

import l4.b

data class LastLocation(
    @b("acc")
    val acc: Double,
    @b("alt")
    val alt: Double,
    @b("b")
    val b: Double,
    @b("last_update_ts")
    val lastUpdateTs: String,
    @b("lat")
    val lat: Double,
    @b("_links")
    val links: Links,
    @b("lon")
    val lon: Double,
    @b("sp")
    val sp: Double,
    @b("ts")
    val ts: String,
    @b("user_id")
    val userId: Int
) {
    /**
     * All fields are zero or empty; since 0.0, 0.0 is a valid position, coordinates alone can't
     * tell this default from a real fix.
     */
    constructor() : this(0.0, 0.0, 0.0, "", 0.0, Links("", ""), 0.0, 0.0, "", 0)
    data class Links(
        @b("self")
        val self: String,
        @b("user")
        val user: String
    )
}
