/*
 * Plants or removes the geofence from the latest command, held in a state flow that takes effect
 * only while run() is collecting it.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

internal class InstantGeofenceImpl(
    private val instantGeofencePlanter: InstantGeofencePlanter
) : InstantGeofence {

    /**
     * Starts at Cancel, so run() first calls remove().
     */
    private val commands = MutableStateFlow(Command.Cancel)

    override fun cancelInstantGeofence() {
        commands.value = Command.Cancel
    }

    override fun requestInstantGeofence() {
        commands.value = Command.Request
    }

    override suspend fun run() {
        // A newer command cancels an unfinished plant or remove, and setting the current command
        // again emits nothing.
        commands.collectLatest {
            when (it) {
                Command.Request -> {
                    instantGeofencePlanter.plant()
                }
                else -> {
                    instantGeofencePlanter.remove()
                }
            }
        }
    }

    internal enum class Command {
        Request, Cancel
    }
}
