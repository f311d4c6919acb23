package app.sensor

import app.events.EngineStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class StateFlowHolder(
    private val initializer: DataFetcher
) : EngineStatus, SuspendAction4 {
    private val events = Channel<suspend () -> Unit>(Channel.BUFFERED)
    /**
     * Cold flow: every collector triggers its own initialize() call and gets the engine's events.
     */
    private val state: Flow<Any?> = flow { emitAll(resolveInitial().observeActive()) }

    override fun setActive(enabled: Boolean) {
        // trySend never suspends; the returned result is ignored, so an action the channel refuses
        // is dropped.
        events.trySend { resolveInitial().setActive(enabled) }
    }

    override fun observeActive(): Flow<Any?> = state

    // Runs the queued actions one after another.
    override suspend fun suspendAction() = events.receiveAsFlow().collect { it() }

    private suspend fun resolveInitial(): EngineStatus = initializer.fetchSnapshot().getChannels().engineStatus
}
