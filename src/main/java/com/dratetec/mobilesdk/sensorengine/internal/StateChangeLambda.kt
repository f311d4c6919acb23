/*
 * Builds a StateChangeTuple from old and new state strings, passing the new state first.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateChangeTuple

internal object StateChangeLambda : (String, String) -> StateChangeTuple {
    override fun invoke(oldState: String, newState: String): StateChangeTuple {
        // So ("idle", "running") yields StateChangeTuple("running", "idle").
        return StateChangeTuple(
            newState,
            oldState,
        )
    }
}
