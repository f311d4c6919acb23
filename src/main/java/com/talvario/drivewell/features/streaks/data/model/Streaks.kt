/*
 * Gson model for the streaks response: a list of streaks, one per driving category, each holding a
 * best and a current record. SerializedName maps the snake_case keys and the short category
 * strings. All properties have defaults, so Kotlin generates no-arg constructors, and keys missing
 * from the JSON keep these defaults.
 */
package com.talvario.drivewell.features.streaks.data.model

import com.talvario.drivewell.types.v2.AppServerResponseV2
import com.google.gson.annotations.SerializedName

data class Streaks(
    val streaks: List<Streak> = emptyList()
) : AppServerResponseV2() {
    data class Streak(
        var best: Best = Best(),
        var current: Current = Current(),
        var handle: Handle? = null,
    )

    /**
     * Gson maps a category string not listed here to null, so handle can be null even when the key
     * is present.
     */
    enum class Handle {
        @SerializedName("overall")
        OVERALL,

        @SerializedName("accel")
        ACCELERATION,

        @SerializedName("brake")
        BRAKING,

        @SerializedName("speeding")
        SPEEDING,

        @SerializedName("turn")
        CORNERING,

        @SerializedName("distraction")
        DISTRACTION
    }

    /**
     * Timestamps are kept as raw strings, and no date parsing happens here.
     */
    data class Best(
        var distance: Double = 0.0,
        var duration: Double = 0.0,
        @SerializedName("end_ts")
        var endTs: String? = null,
        @SerializedName("start_ts")
        var startTs: String? = null,
        @SerializedName("trip_count")
        var tripCount: Int = 0
    )

    data class Current(
        var distance: Double = 0.0,
        var duration: Double = 0.0,
        @SerializedName("start_ts")
        var startTs: String? = null,
        @SerializedName("trip_count")
        var tripCount: Int = 0
    )
}
