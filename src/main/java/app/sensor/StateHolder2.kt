/*
 * Exposes two callback-backed flows through getState and getStateFlow, built once from
 * StateFetcher and DerivedStateFetcher with this holder. loadState reads the time source from a
 * freshly fetched snapshot.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.DerivedStateFetcher
import com.dratetec.mobilesdk.sensorengine.internal.StateFetcher
import kotlinx.coroutines.flow.Flow

internal class StateHolder2(
    private val initializer: DataFetcher
) : StateSnapshot {
    @Suppress("UNCHECKED_CAST")
    private val state: Flow<Any?> = SensorHelpers.createCallbackFlow(StateFetcher(this, null) as suspend () -> Flow<Any?>)
    @Suppress("UNCHECKED_CAST")
    private val derivedState: Flow<Any?> = SensorHelpers.createCallbackFlow(DerivedStateFetcher(this, null) as suspend () -> Flow<Any?>)

    override fun getState(): Flow<*> = state
    override fun getStateFlow(): Flow<*> = derivedState

    suspend fun loadState() = initializer.fetchSnapshot().getTimeSource()
}
