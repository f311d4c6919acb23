/*
 * Controls sensor data playback by queuing start and stop actions on a channel. reset() drains
 * that channel, passing each action to a shared collector. submitUri queues a start for a URI and
 * clear() queues a stop; both only enqueue, so nothing takes effect until reset() is collecting.
 * State and error updates come from callback flows built at construction.
 */
package app.sensor

import android.net.Uri
import app.events.UriRouter
import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackErrorSource
import com.dratetec.mobilesdk.sensorengine.internal.ResultFetcher
import com.dratetec.mobilesdk.sensorengine.internal.StartAndCancelLambda
import com.dratetec.mobilesdk.sensorengine.internal.StartPlaybackLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SensorPlaybackController(
    private val initializer: DataFetcher
) : UriRouter, Resettable {

    private val stateFlow =
        SensorHelpers.createCallbackFlow(ResultFetcher(this, null))
    private val errorFlow =
        SensorHelpers.createCallbackFlow(PlaybackErrorSource(this, null))

    // Queue of playback actions, drained by reset()
    private val eventChannel = Channel<Any?>(-2)

    override fun submitUri(uri: Uri) {
        // trySend never suspends. A failed send is passed to logFailedSend and is not thrown to
        // the caller.
        EngineHelpers.logFailedSend(
            "InitAwaitSensorPlayback.startPlayback",
            eventChannel.trySend(StartPlaybackLambda(this, uri, null))
        )
    }

    suspend fun awaitSettings() =
        initializer.fetchSnapshot().channels.uriRouter

    override fun observeErrors(): Flow<Any?> = errorFlow
    override fun observeUris(): Flow<Any?> = stateFlow

    override fun clear() {
        EngineHelpers.logFailedSend(
            "InitAwaitSensorPlayback.stopPlayback",
            eventChannel.trySend(StartAndCancelLambda(this, null))
        )
    }

    /**
     * receiveAsFlow hands each queued action out only once, and collect keeps running until the
     * channel closes or the caller is cancelled.
     */
    override suspend fun reset() { eventChannel.receiveAsFlow().collect(ActionCollector.INSTANCE) }
}
