package com.talvario.drivewell.features.discount.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's current score (GET /api/v1/appusers/{id}/score/current/): the user and the score of
 * each driving category. A category the server leaves out stays null.
 */
data class ScoreObject(
    @SerializedName("user_id")
    val userId: Int = 0,
    @SerializedName("accel")
    val accel: Double? = null,
    @SerializedName("brake")
    val brake: Double? = null,
    @SerializedName("turn")
    val turn: Double? = null,
    @SerializedName("speeding")
    val speeding: Double? = null,
    @SerializedName("distraction")
    val distraction: Double? = null,
)
