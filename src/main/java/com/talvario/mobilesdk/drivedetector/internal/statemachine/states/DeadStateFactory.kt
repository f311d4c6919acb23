package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import dagger.assisted.AssistedFactory

/**
 * Builds a [DeadState] for the state change that leads into it; the other dependencies come
 * from the detecting stage.
 */
@AssistedFactory
internal interface DeadStateFactory {
    fun create(stateChange: StateChange): DeadState
}
