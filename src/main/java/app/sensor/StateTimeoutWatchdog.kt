package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import java.util.concurrent.TimeUnit

class StateTimeoutWatchdog(
    private val timeProvider: TimingSource,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase(coroutineScope) {

    // Waits for the configured timeout and then reports that it expired.
    internal suspend fun awaitTimeout(config: StateTimeoutConfiguration): StateTimeoutData {
        // Seconds converted to milliseconds, e.g. 30 becomes 30000.
        delay(TimeUnit.SECONDS.toMillis(config.timeoutSeconds))
        Logger.info(javaClass.simpleName, "State timeout expired.", emptyMap(), null)
        // The timestamp is taken after the delay, so it marks the moment of expiry.
        return StateTimeoutData(timeProvider.currentTimeMillis())
    }

    override suspend fun process(filterInput: FilterInput, data: BaseData): BaseData? = error("unused")

    /**
     * Passes the upstream data on and adds a StateTimeoutData once the timeout of the state's
     * configuration has passed; a new state configuration restarts the wait.
     */
    override fun createCollector(): (Flow<Any?>) -> Flow<Any?> = { upstream ->
        merge(upstream, stateFlow.transformLatest { config ->
            if (config != null) emit(awaitTimeout(config as StateTimeoutConfiguration))
        })
    }
}
