package com.talvario.sdk.tuple

import com.talvario.sdk.Clock

/** [SCREEN_ON_LOCKED] < [SCREEN_ON_UNLOCKED] < [SCREEN_OFF_LOCKED] < [SCREEN_OFF_UNLOCKED] < [SHUTDOWN] */
data class UITuple(val event: UIEvent) : WritableTuple("ui") {
    /**
     * Declaration order sets the ordinals behind the ordering in the class doc, so reordering
     * constants changes compareTo results.
     */
    enum class UIEvent {
        SCREEN_ON_LOCKED,       // turned: on, locked
        SCREEN_ON_UNLOCKED,     // turned: on, unlocked
        SCREEN_OFF_LOCKED,      // turned: off, locked
        SCREEN_OFF_UNLOCKED,    // turned: off. unlocked
        SHUTDOWN
    }

    val ts: Long = Clock.now()
}
