package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.DerivedStateFetcher
import com.dratetec.mobilesdk.sensorengine.internal.StateFetcher
import kotlinx.coroutines.flow.Flow

internal class StateHolder2(
    private val initializer: DataFetcher
) : StateSnapshot {
    /**
     * Both flows are built from fetchers bound to this holder.
     */
    override val state: Flow<State?> = createCallbackFlow(StateFetcher(this, null))
    override val derivedState: Flow<DerivedState?> = createCallbackFlow(DerivedStateFetcher(this, null))

    /**
     * Calls fetchSnapshot on every invocation; nothing is cached here.
     */
    suspend fun loadState() = initializer.fetchSnapshot().getTimeSource()
}
