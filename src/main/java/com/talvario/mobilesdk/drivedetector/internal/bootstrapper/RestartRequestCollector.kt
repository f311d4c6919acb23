/*
 * Wraps a send channel as a flow collector that forwards each emitted Unit into it.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class RestartRequestCollector(private val restartRequests: SendChannel<Unit>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        restartRequests.send(Unit)
    }
}
