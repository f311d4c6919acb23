/*
 * Holds one driving-score record for a user, filled from JSON by Gson through the @SerializedName
 * keys, with per-period values and matching cumulative totals. Two lazy maps regroup the category
 * scores under ScoreHistory.Handle keys, so callers can look up a category through the handle
 * instead of naming a field.
 */
package com.talvario.drivewell.features.familysharing.data.model

import com.google.gson.annotations.SerializedName
import com.talvario.drivewell.types.ScoreHistory
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can use it, and keys missing from the JSON keep these defaults. Most numbers default to 0.0, but
 * overall defaults to null.
 */
data class Score
    (
    @SerializedName("user_id")
    val userId: Int = 0,

    @SerializedName("date")
    val scoreDate: Date? = null,

    @SerializedName("trips")
    val trips: Int? = 0,

    @SerializedName("km")
    val km: Double? = 0.0,

    @SerializedName("score_14d")
    val score14d: Double? = 0.0,

    @SerializedName("score_14d_trend")
    val score14dTrend: Double? = 0.0,

    @SerializedName("overall")
    val overall: Double? = null,

    @SerializedName("accel")
    val accel: Double? = 0.0,

    @SerializedName("brake")
    val brake: Double? = 0.0,

    @SerializedName("turn")
    val turn: Double? = 0.0,

    @SerializedName("speeding")
    val speeding: Double? = 0.0,

    @SerializedName("distraction")
    val distraction: Double? = 0.0,

    @SerializedName("cumulative_overall")
    val cumulativeOverall: Double? = 0.0,

    @SerializedName("cumulative_trips")
    val cumulativeTrips: Int? = 0,

    @SerializedName("cumulative_km")
    val cumulativeKm: Double? = 0.0,

    @SerializedName("cumulative_accel")
    val cumulativeAccel: Double? = 0.0,

    @SerializedName("cumulative_brake")
    val cumulativeBrake: Double? = 0.0,

    @SerializedName("cumulative_turn")
    val cumulativeTurn: Double? = 0.0,

    @SerializedName("cumulative_speeding")
    val cumulativeSpeeding: Double? = 0.0,

    @SerializedName("cumulative_distraction")
    val cumulativeDistraction: Double? = 0.0,

    @SerializedName("premium_score")
    val premiumScore: Double? = 0.0,

    @SerializedName("premium_score_model_name")
    val premiumScoreModelName: String = "",

    @SerializedName("premium_score_model_version")
    val premiumScoreModelVersion: String = "",

    @SerializedName("premium_score_start_date")
    val premiumScoreStartDate: String = "",

    @SerializedName("premium_score_end_date")
    val premiumScoreEndDate: String = "",

    @SerializedName("premium_score_lambda")
    val premiumScoreLambda: Double? = 0.0,

    @SerializedName("premium_score_errors")
    val premiumScoreErrors: String = "",

    @SerializedName("premium_score_discount")
    val premiumScoreDiscount: Double? = 0.0,

    @SerializedName("_links")
    val links: Links = Links("", "")
) {
    // Holds the two strings read from the "_links" object; a record without "_links" gets
    // Links("", "").
    data class Links(
        @SerializedName("self")
        val self: String,
        @SerializedName("user")
        val user: String
    )
    // Built on first access and then reused; a lazy property sits outside the constructor, so
    // equals, hashCode and copy ignore it. Null scores get no entry: with accel 80.0 and overall
    // null, the map holds ACCELERATION to 80.0 but no OVERALL key.
    val dataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
        HashMap<ScoreHistory.Handle, Double>().apply {
            accel?.let { put(ScoreHistory.Handle.ACCELERATION, it) }
            brake?.let { put(ScoreHistory.Handle.BRAKING, it) }
            turn?.let { put(ScoreHistory.Handle.CORNERING, it) }
            distraction?.let { put(ScoreHistory.Handle.DISTRACTION, it) }
            speeding?.let { put(ScoreHistory.Handle.SPEEDING, it) }
            overall?.let { put(ScoreHistory.Handle.OVERALL, it) }
        }
    }

    // Uses the same handles as dataMap, filled from the cumulative fields, so the same key reads
    // the period value in one map and the running total in the other; nulls are left out.
    val cumulativeDataMap: HashMap<ScoreHistory.Handle, Double> by lazy {
        HashMap<ScoreHistory.Handle, Double>().apply {
            cumulativeAccel?.let { put(ScoreHistory.Handle.ACCELERATION, it) }
            cumulativeBrake?.let { put(ScoreHistory.Handle.BRAKING, it )}
            cumulativeSpeeding?.let { put(ScoreHistory.Handle.SPEEDING, it) }
            cumulativeTurn?.let { put(ScoreHistory.Handle.CORNERING, it) }
            cumulativeDistraction?.let { put(ScoreHistory.Handle.DISTRACTION, it) }
            cumulativeOverall?.let { put(ScoreHistory.Handle.OVERALL, it) }
        }
    }
}
