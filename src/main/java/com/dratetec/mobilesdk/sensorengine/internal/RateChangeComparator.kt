package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateTransition

/**
 * Treats two [StateTransition]s as equivalent when their new states are equal.
 */
class RateChangeComparator {
    /**
     * Only newState is compared, so differences anywhere else count as equal.
     */
    operator fun invoke(old: StateTransition, new: StateTransition): Boolean =
        old.newState == new.newState
}
