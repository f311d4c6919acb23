/*
 * Holds one app user decoded from JSON by Gson using the SerializedName keys, with a nested Links
 * record of ten link strings read from "_links".
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so AppUsersObj() gives id 0, blank strings, isoptout false and a
 * Links of ten empty strings; only username is nullable.
 */
data class AppUsersObj(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("_links") val links: Links = Links(
        currentScore = "",
        detail = "",
        drives = "",
        profileFields = "",
        scoreHistory = "",
        self = "",
        usergroups = "",
        streaks = "",
        location = "",
        tripmetrics = ""
    ),
    @SerializedName("username") val username: String? = "",
    @SerializedName("policy_number") val policynumber: String = "",
    @SerializedName("is_opted_out") val isoptout: Boolean = false,
    @SerializedName("effective_date") val effectiveDate: String = ""
) {
    /**
     * These fields have no defaults, so Kotlin callers must pass all ten.
     */
    data class Links(
        @SerializedName("current_score") val currentScore: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("drives") val drives: String,
        @SerializedName("profile_fields") val profileFields: String,
        @SerializedName("score_history") val scoreHistory: String,
        @SerializedName("self") val self: String,
        @SerializedName("usergroups") val usergroups: String,
        @SerializedName("streaks") val streaks: String,
        @SerializedName("location") val location: String,
        @SerializedName("tripmetrics") val tripmetrics: String
    )
}
