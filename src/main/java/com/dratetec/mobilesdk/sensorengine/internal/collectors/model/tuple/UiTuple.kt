package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.Labeled
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * A change of the screen and lock state, exported under the label "ui".
 */
data class UiTuple(
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("event")
    val event: UiEvent,
) : BaseData(), Tuple, Labeled {

    override fun name(): String = "ui"

    enum class UiEvent {
        SCREEN_ON_LOCKED,
        SCREEN_ON_UNLOCKED,
        SCREEN_OFF_LOCKED,
        SCREEN_OFF_UNLOCKED,
        SHUTDOWN
    }
}
