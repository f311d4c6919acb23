package app.sensor

import android.net.Uri
import app.events.UriSink
import app.work.state.Preconditions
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
    private val eventChannel = Channel<SensorAction>(Channel.BUFFERED)
    override val recordingState: Flow<RecordingState?> = createCallbackFlow(AwaitResultLambda(this, null))
    override val availabilityState: Flow<AvailabilityState?> =
        createCallbackFlow(AvailabilityStateLambda(this, null))

    suspend fun readSensorStatus(): SensorStatus =
        initializer.fetchSnapshot().getChannels().getStatus()

    override suspend fun refresh() {
        // Commands are only processed while this collection runs; it suspends until the channel is
        // closed or the caller is cancelled.
        eventChannel.receiveAsFlow().collect(ActionCollector)
    }

    override fun startRecording(uri: Uri) {
        // trySend never suspends; when the buffer is full it returns a failed result, which is
        // handed to checkSent.
        Preconditions.checkSent(
            "InitAwaitSensorRecorder.startRecording",
            eventChannel.trySend(UriLoadLambda(this, uri, null))
        )
    }

    override fun stopRecording() {
        // Stop is queued behind any pending start, so the commands run in call order.
        Preconditions.checkSent(
            "InitAwaitSensorRecorder.stopRecording",
            eventChannel.trySend(AwaitAndCancel(this, null))
        )
    }
}
