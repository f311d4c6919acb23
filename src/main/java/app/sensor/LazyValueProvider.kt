package app.sensor

import app.events.StatusFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LazyValueProvider(
    private val initializer: DataFetcher,
) : StatusFlowProvider {

    /**
     * Cold flow: each collector triggers a fresh fetchSnapshot call and receives the statuses of
     * the status provider found there.
     */
    private val stateFlow: Flow<Any?> = flow { emitAll(awaitInitial()) }

    override fun observeStatus(): Flow<Any?> = stateFlow

    private suspend fun awaitInitial(): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        return initializer.fetchSnapshot().channels.statusFlowProvider.observeStatus() as Flow<Any?>
    }
}
