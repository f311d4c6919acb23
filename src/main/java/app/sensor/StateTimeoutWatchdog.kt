package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class StateTimeoutWatchdog(
    private val timeProvider: TimingSource,
    coroutineScope: CoroutineScope
) : SensorEventProcessorBase(coroutineScope) {

    // Waits for the configured timeout and then reports that it expired.
    private suspend fun awaitTimeout(config: StateTimeoutConfiguration): StateTimeoutData {
        // Seconds converted to milliseconds, e.g. 30 becomes 30000.
        delay(TimeUnit.SECONDS.toMillis(config.timeoutSeconds))
        Logger.instance.info(javaClass.simpleName, "State timeout expired.", emptyMap(), null)
        // The timestamp is taken after the delay, so it marks the moment of expiry.
        return StateTimeoutData(timeProvider.epochNow())
    }

    override suspend fun EventMeta.process(data: BaseData?) = error("unused")

    override fun createCollector() = ::awaitTimeout
}
