package com.talvario.drivewell.features.familysharing.data.model

import l4.b

data class FSStreaks(
    @b("_links")
    val links: Links,
    @b("streaks")
    val streak: Streak,
    @b("user_id")
    val userId: Int
) {
    /**
     * No-argument constructor that builds a placeholder: empty link strings, user id 0, and all
     * five streak categories at zero distance, duration and trip count with null timestamps.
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
        @b("self")
        val self: String,
        @b("user")
        val user: String
    )

    data class Streak(
        @b("accel")
        val accel: StreakValue,
        @b("brake")
        val brake: StreakValue,
        @b("distraction")
        val distraction: StreakValue,
        @b("speeding")
        val speeding: StreakValue,
        @b("turn")
        val turn: StreakValue
    ) {
        data class StreakValue(
            @b("best")
            val best: Best,
            @b("current")
            val current: Current
        )
    }

    /**
     * Both timestamps are nullable, and the placeholder leaves both null.
     */
    data class Best(
        @b("distance")
        val distance: Double,
        @b("duration")
        val duration: Double,
        @b("end_ts")
        val endTs: String?,
        @b("start_ts")
        val startTs: String?,
        @b("trip_count")
        val tripCount: Int
    )

    /**
     * Unlike Best, a current streak has only a start timestamp and no end_ts field.
     */
    data class Current(
        @b("distance")
        val distance: Double,
        @b("duration")
        val duration: Double,
        @b("start_ts")
        val startTs: String?,
        @b("trip_count")
        val tripCount: Int
    )
}
