package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/**
 * A record that is stamped with the tracking state current when it arrives.
 */
interface PersistsState {
    var trackingState: String

    /** Stamps the record with the given tracking state. */
    fun persist(state: String) {
        trackingState = state
    }

    /** The tracking state the record was stamped with. */
    fun getStateName(): String = trackingState
}
