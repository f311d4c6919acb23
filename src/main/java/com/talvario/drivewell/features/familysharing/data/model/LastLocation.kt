/*
 * Holds a user's last reported position as Gson reads it from JSON: lat and lon, the acc, alt, b
 * and sp readings, two timestamps kept as strings, and related links.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class LastLocation(
    @SerializedName("acc")
    val acc: Double,
    @SerializedName("alt")
    val alt: Double,
    @SerializedName("b")
    val b: Double,
    @SerializedName("last_update_ts")
    val lastUpdateTs: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("_links")
    val links: Links,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("sp")
    val sp: Double,
    @SerializedName("ts")
    val ts: String,
    @SerializedName("user_id")
    val userId: Int
) {
    /**
     * Fills every field with zero or empty values, so keys absent from the JSON keep them.
     */
    constructor() : this(0.0, 0.0, 0.0, "", 0.0, Links("", ""), 0.0, 0.0, "", 0)
    data class Links(
        @SerializedName("self")
        val self: String,
        @SerializedName("user")
        val user: String
    )
}
