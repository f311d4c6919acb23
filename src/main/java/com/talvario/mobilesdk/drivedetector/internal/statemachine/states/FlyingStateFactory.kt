package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import dagger.assisted.AssistedFactory

/**
 * Builds a [FlyingState] for the state change that leads into it; the other dependencies come
 * from the detecting stage.
 */
@AssistedFactory
internal interface FlyingStateFactory {
    fun create(stateChange: StateChange): FlyingState
}
