/*
 * Turns the start and stop callbacks into work items queued on a channel: a wakeup item from
 * onStart and a boot item from onStop. run() drains the channel, handing each item to
 * InvokingCollector one at a time in send order. Items sent before run() starts wait in the
 * buffer.
 */
package app.sensor

import app.work.state.EngineHelpers.logFailedSend
import com.dratetec.mobilesdk.sensorengine.internal.BootLambda
import com.dratetec.mobilesdk.sensorengine.internal.HandleWakeupLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class GeofenceBreakHandler(
    val initializer: DataFetcher
)
    : StatusCallback, SuspendableTask {

    /**
     * The channel is buffered, so trySend from the non-suspending callbacks fails only when the
     * buffer is full or the channel is closed, and logFailedSend receives that result.
     */
    private val eventChannel = Channel<Any?>(Channel.BUFFERED)

    suspend fun fetchUploader() = initializer.fetchSnapshot().getUploader()

    /**
     * Queues wakeup handling after a geofence break.
     */
    override fun onStart()
    {
        logFailedSend(
            "InitAwaitWakeupGeofenceBreakHandler.onGeofenceBreak",
            eventChannel.trySend(HandleWakeupLambda(this, null))
        )
    }

    /**
     * Queues wakeup handling after the device has booted.
     */
    override fun onStop() {
        logFailedSend(
            "InitAwaitWakeupGeofenceBreakHandler.onBootCompleted",
            eventChannel.trySend(BootLambda(this, null))
        )
    }

    override suspend fun run() {
        eventChannel.receiveAsFlow().collect(InvokingCollector.INSTANCE)
    }
}
