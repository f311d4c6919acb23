package app.sensor

import app.events.StatusFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LazyValueProvider(
    private val initializer: DataFetcher,
) : StatusFlowProvider {

    /**
     * Cold flow: each collector triggers a fresh fetchSnapshot call and receives exactly one
     * status.
     */
    private val stateFlow: Flow<SensorStatus> = flow { emit(awaitInitial()) }

    override fun observeStatus(): Flow<SensorStatus> = stateFlow

    private suspend fun awaitInitial(): SensorStatus {
        return initializer.fetchSnapshot().getChannels().getValue()
    }
}
