/*
 * Serialises recording commands through a buffered channel. submitUri and clear only enqueue
 * lambdas without suspending. refresh is the single consumer that runs them in FIFO order through
 * ActionCollector. Two callback-backed flows, created once at construction from lambdas holding
 * this recorder, are exposed as the URI and error streams. readSensorStatus fetches a fresh
 * snapshot from the initializer and returns its channel's UriSink.
 */
package app.sensor

import android.net.Uri
import app.events.UriSink
import app.work.state.EngineHelpers
import com.dratetec.mobilesdk.sensorengine.internal.AvailabilityStateLambda
import com.dratetec.mobilesdk.sensorengine.internal.AwaitAndCancel
import com.dratetec.mobilesdk.sensorengine.internal.AwaitResultLambda
import com.dratetec.mobilesdk.sensorengine.internal.UriLoadLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class SensorRecorder(
    private val initializer: DataFetcher
) : UriSink, Refreshable3 {
    // Queue of recording commands, consumed by refresh().
    private val eventChannel = Channel<suspend () -> Unit>(Channel.BUFFERED)
    /**
     * The lambda is cast to the flow-producing signature that createCallbackFlow expects; the same
     * flow instance is returned on every observeUris call.
     */
    @Suppress("UNCHECKED_CAST")
    private val recordingState: Flow<Any?> = SensorHelpers.createCallbackFlow(AwaitResultLambda(this, null) as suspend () -> Flow<Any?>)
    @Suppress("UNCHECKED_CAST")
    private val availabilityState: Flow<Any?> =
        SensorHelpers.createCallbackFlow(AvailabilityStateLambda(this, null) as suspend () -> Flow<Any?>)

    override fun observeUris(): Flow<*> = recordingState
    override fun observeErrors(): Flow<*> = availabilityState

    suspend fun readSensorStatus(): UriSink =
        initializer.fetchSnapshot().getChannels().uriSink

    override suspend fun refresh() {
        // receiveAsFlow hands each command to exactly one collector. This call keeps suspending
        // until the channel is closed or the calling coroutine is cancelled.
        eventChannel.receiveAsFlow().collect(ActionCollector.INSTANCE)
    }

    override fun submitUri(uri: Uri) {
        // trySend never suspends; when the buffer is full it returns a failed result, which is
        // handed to logFailedSend.
        EngineHelpers.logFailedSend(
            "InitAwaitSensorRecorder.startRecording",
            eventChannel.trySend(UriLoadLambda(this, uri, null))
        )
    }

    /**
     * AwaitAndCancel is queued behind any earlier commands, so it runs only after they finish.
     */
    override fun clear() {
        EngineHelpers.logFailedSend(
            "InitAwaitSensorRecorder.stopRecording",
            eventChannel.trySend(AwaitAndCancel(this, null))
        )
    }
}
