/*
 * Publishes drive detection as a Flow of states: On states carry an optional reason, and Off
 * states say why detection is not running.
 */
package com.talvario.mobilesdk.drivedetector.tminternal

import kotlinx.coroutines.flow.Flow

interface DriveDetector {

    sealed class State {
        /**
         * Each subclass redeclares reason in its constructor, so reason takes part in the
         * generated equals, hashCode and toString.
         */
        sealed class On(open val reason: String? = null) : State() {
            data class NotDriving(override val reason: String? = null) : On(reason)
            data class Movement(override val reason: String? = null) : On(reason)
            data class Driving(override val reason: String? = null) : On(reason)
            data class Suspended(override val reason: String? = null) : On(reason)
        }

        sealed class Off : State() {
            data class MissingPermission(val permissions: List<String>) : Off()
            data object LowBattery : Off()
            data object Disabled : Off()
        }
    }

    val state: Flow<State>
}
