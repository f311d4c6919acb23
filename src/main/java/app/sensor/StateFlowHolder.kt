package app.sensor

import app.events.EngineStatus
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow

class StateFlowHolder(
    private val initializer: Initializer
) : EngineStatus, SuspendAction {
    private val events = Channel<suspend () -> Unit>(Channel.BUFFERED)
    /**
     * Cold flow: every collector triggers its own initialize() call.
     */
    private val state: Flow<EngineState> = flow { emit(resolveInitial()) }

    override fun setActive(enabled: Boolean) {
        // trySend never suspends; the returned result is ignored, so an action the channel refuses
        // is dropped.
        events.trySend { initializer.setEnabled(enabled) }
    }

    override fun observeActive(): Flow<EngineState> = state

    // Runs the queued actions one after another.
    override suspend fun run() = events.receiveAsFlow().collect { it() }

    private suspend fun resolveInitial() = initializer.initialize().getInitializationContext().getObtainedState()
}
