/*
 * Describes a user's driving streaks as parsed by Gson, which matches each field to its
 * SerializedName key. The top level holds two link strings, a user id and a Streak that groups
 * five categories: accel, brake, distraction, speeding and turn. Each category pairs a best record
 * with a current one, and both track distance, duration, trip count and timestamps.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName

data class FSStreaks(
    @SerializedName("_links")
    val links: Links,
    @SerializedName("streaks")
    val streak: Streak,
    @SerializedName("user_id")
    val userId: Int
) {
    /**
     * Fills every field with zeros, empty link strings and null timestamps. When Gson builds the
     * object through this no-argument constructor, any key missing from the JSON keeps these
     * defaults.
     */
    constructor() : this(
        Links("", ""),
        Streak(
            Streak.StreakValue(
                best = Best(0.0, 0.0, null, null, 0),
                current = Current(0.0, 0.0, null, 0),
            ),
            Streak.StreakValue(
                best = Best(0.0, 0.0, null, null, 0),
                current = Current(0.0, 0.0, null, 0),
            ),
            Streak.StreakValue(
                best = Best(0.0, 0.0, null, null, 0),
                current = Current(0.0, 0.0, null, 0),
            ),
            Streak.StreakValue(
                best = Best(0.0, 0.0, null, null, 0),
                current = Current(0.0, 0.0, null, 0),
            ),
            Streak.StreakValue(
                best = Best(0.0, 0.0, null, null, 0),
                current = Current(0.0, 0.0, null, 0),
            ),
        ),
        0
    )

    data class Links(
        @SerializedName("self")
        val self: String,
        @SerializedName("user")
        val user: String
    )

    data class Streak(
        @SerializedName("accel")
        val accel: StreakValue,
        @SerializedName("brake")
        val brake: StreakValue,
        @SerializedName("distraction")
        val distraction: StreakValue,
        @SerializedName("speeding")
        val speeding: StreakValue,
        @SerializedName("turn")
        val turn: StreakValue
    ) {
        data class StreakValue(
            @SerializedName("best")
            val best: Best,
            @SerializedName("current")
            val current: Current
        )
    }

    /**
     * Unlike Current, it has an end_ts as well as a start_ts, and either timestamp may be null.
     */
    data class Best(
        @SerializedName("distance")
        val distance: Double,
        @SerializedName("duration")
        val duration: Double,
        @SerializedName("end_ts")
        val endTs: String?,
        @SerializedName("start_ts")
        val startTs: String?,
        @SerializedName("trip_count")
        val tripCount: Int
    )

    /**
     * Has no end timestamp, only a start_ts, which may be null.
     */
    data class Current(
        @SerializedName("distance")
        val distance: Double,
        @SerializedName("duration")
        val duration: Double,
        @SerializedName("start_ts")
        val startTs: String?,
        @SerializedName("trip_count")
        val tripCount: Int
    )
}
