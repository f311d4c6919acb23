package com.talvario.mobilesdk.drivedetector.internal.statemachine.states

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import dagger.assisted.AssistedFactory

/**
 * Builds a [UaBurstState] for the state change that leads into it; the other dependencies come
 * from the detecting stage.
 */
@AssistedFactory
internal interface UaBurstStateFactory {
    fun create(stateChange: StateChange): UaBurstState
}
