/*
 * Carries a timestamped call-state change. Gson writes it under "ts" and "call_state", with the
 * label supplied by name().
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.Labeled
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * A change of the phone's call state, exported under the label "call_state".
 */
data class TelephoneTuple(
    @SerializedName("ts")
    val ts: Long,
    @SerializedName("call_state")
    val callState: TelephoneEvent,
) : BaseData(), Tuple, Labeled {

    override fun name(): String = "call_state"

    /**
     * Exported by constant name, so renaming one changes what consumers read.
     */
    enum class TelephoneEvent {
        CALL_STATE_RINGING,
        CALL_STATE_OFFHOOK,
        CALL_STATE_IDLE,
        CALL_STATE_UNAVAILABLE
    }
}
