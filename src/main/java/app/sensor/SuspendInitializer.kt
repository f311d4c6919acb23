package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SessionState

/**
 * An event sink that is initialized lazily via a suspending initializer.
 */
class SuspendInitializer(private val initializer: DataFetcher) : BatchCollector {
    /**
     * Each call goes back to the initializer, and this class keeps no reference to the sink it
     * returns.
     */
    private suspend fun loadValue(): BatchCollector = initializer.fetchSnapshot().batchCollector

    override suspend fun process(
        state: SessionState,
        record: SensorRecordBase?,
    ) = loadValue().process(state, record)


    override suspend fun flush() = loadValue().flush()
}
