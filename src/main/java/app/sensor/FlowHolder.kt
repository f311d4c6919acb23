package app.sensor

import app.events.SyncTrigger
import kotlinx.coroutines.flow.Flow

/**
 * [SyncTrigger] that resolves its target lazily through the given
 * [DataFetcher] and forwards [sync] to it. [observeSync] exposes a flow
 * created once at construction.
 */
class FlowHolder(initializer: DataFetcher) : SyncTrigger {

    private val channels: DataFetcher = initializer

    /**
     * Built once at construction; it does not follow the target that sync resolves.
     */
    private val stateFlow: Flow<Any> = SensorHelpers.createCallbackFlow { resolveState().observeSync() as Flow<Any> }

    override fun observeSync(): Flow<Any> = stateFlow

    override suspend fun sync() {
        resolveState().sync()
    }

    /**
     * Fetches a fresh snapshot on each call, so sync always goes to the current trigger.
     */
    suspend fun resolveState(): SyncTrigger {
        val value: ComponentFactory4 = channels.fetchSnapshot()
        return value.channels.syncTrigger
    }
}
