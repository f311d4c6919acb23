/*
 * A "call_state" tuple holding one call state; ts is set from Clock.now() at construction and is
 * left out of data class equality.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

data class TelephoneTuple (
    val callState: TelephoneEvent
) : WritableTuple("call_state") {

    val ts: Long = Clock.now()

    @Suppress("ConstructorParameterNaming")
    enum class TelephoneEvent {
        CALL_STATE_RINGING,
        CALL_STATE_OFFHOOK,
        CALL_STATE_IDLE,
        CALL_STATE_UNAVAILABLE
    }
}
