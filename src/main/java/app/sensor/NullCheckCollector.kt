/*
 * Emits true downstream when no session info is present, false otherwise.
 */
package app.sensor

import app.events.SessionInfo
import kotlinx.coroutines.flow.FlowCollector

class NullCheckCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<SessionInfo?> {
    override suspend fun emit(value: SessionInfo?) = downstream.emit(value == null)
}
