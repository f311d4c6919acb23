/*
 * Writes each state change from the stage into the bootstrapper's _state after converting it with
 * asDriveDetectorState inside the bootstrapper's scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange
import kotlinx.coroutines.flow.FlowCollector

internal class StateChangeCollector(private val impl: BootstrapperImpl) : FlowCollector<StateChange> {
    override suspend fun emit(value: StateChange) {
        impl._state.value = with(impl) { value.asDriveDetectorState() }
    }
}
