package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SensorSampler
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The mode controller's GPS-state watcher (ServiceProvider case 28, RepositoryFactory's
 * createGpsFlowProvider): a flow that samples the location authorization status of
 * [gpsStateProvider] (the LocationAuthorizationProvider) every [DELAY_MILLIS], through
 * [SensorSampler], until its collector is cancelled. Each collection starts its own sampling.
 */
class GpsStatusMonitor(@JvmField val gpsStateProvider: SensorProvider) : FlowProvider5 {

    override fun getFlow(): Flow<Any?> = flow { SensorSampler(this@GpsStatusMonitor)(this) }

    companion object {
        // The interval is in no file; one second, like the engine's audio-mode poller.
        @JvmField
        val DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
    }
}
