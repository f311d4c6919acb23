/*
 * Replays recorded sensor data from a URI, shifting each record's timestamps to the present and
 * handing it to the PayloadHandler at its recorded pace. Playback state is published through state
 * and failures through events; runPlayback wraps the replay, reporting errors and resetting state
 * to IdleState when it finishes. submitUri and clear run their actions only when the configuration
 * is in PLAYBACK mode; otherwise require throws IllegalArgumentException.
 */
package app.sensor

import android.net.Uri
import app.events.IdleState
import app.events.SensorState
import app.events.UriRouter
import com.dratetec.mobilesdk.sensorengine.internal.ErrorEmitter
import com.dratetec.mobilesdk.sensorengine.internal.SetUriAction
import com.dratetec.mobilesdk.sensorengine.internal.StopPlaybackAction
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode as PlaybackMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class PlaybackController(
    val playbackSink: PayloadHandler,
    val playbackStreamProvider: UriResolver,
    val dispatcherProvider: FlowProviders,
    val timeProvider: TimingSource,
    val sensorEngineConfiguration: InternalEngineConfiguration,
) : UriRouter, Preparable {

    /**
     * Starts idle; runPlayback sets it back to IdleState whenever a replay ends.
     */
    val stateFlow = MutableStateFlow<SensorState>(IdleState.INSTANCE)
    val state = stateFlow.asStateFlow()

    /**
     * Default settings give no replay or buffer, so an error emitted with no collector is lost and
     * emit waits for slow collectors.
     */
    val eventFlow = MutableSharedFlow<Throwable>()
    val events = eventFlow.asSharedFlow()

    companion object {

        // Any failure other than cancellation is published on events, and cancellation is not
        // rethrown. The finally block resets state to IdleState on every exit path.
        suspend fun PlaybackController.runPlayback(uri: Uri) {
            try {
                Log.info(PlaybackController::class.java.simpleName, "playback", mapOf("uri" to uri.toString()), null)
                replayRecordedData(uri)
            } catch (cce: CancellationException) {
                Log.info(this.javaClass.simpleName, "playback cancelled", mapOf("uri" to uri.toString()), null)
            } catch (th: Throwable) {
                Log.error(this.javaClass.simpleName, "Sensor Playback failure", mapOf("file_uri" to uri.toString()), th)
                eventFlow.emit(th)
            } finally {
                Log.info(this.javaClass.simpleName, "playback stopped", mapOf("uri" to uri.toString()), null)
                stateFlow.value = IdleState.INSTANCE
            }
        }

    }

    override fun submitUri(uri: Uri) {
        // The action is built before the mode check but invoked only if the check passes.
        val action = SetUriAction(this, uri)
        require(sensorEngineConfiguration.playbackMode == PlaybackMode.PLAYBACK) {
            "Playback mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }
        action.invoke()
    }

    suspend fun replayRecordedData(uri: Uri) {
        playbackStreamProvider.resolve(uri).use { playbackStream ->

            // Compute the displacement to apply to the timestamps of the recorded data
            val startMillisDelta: Long = timeProvider.uptime - playbackStream.readHeader().elapsedRealtimeNanos / 1_000_000L
            // Relies on readHeader returning the same header when it is called again.
            val startTimeDelta: Long = timeProvider.currentTime() - playbackStream.readHeader().startTime

            var recordedData = playbackStream.readNextData()
            while (recordedData != null) {
                // Payload.shift takes the wall-clock shift in millis, then the elapsed-time shift in nanos.
                val payload = recordedData.payload.shift(startTimeDelta, startMillisDelta * 1_000_000L)

                // Continuing the example, a record at 3_000 ms maps to 51_000; at uptime 50_400 it
                // waits 600 ms, while a late record with a zero or negative wait goes out at once.
                val nettoMillisToWait: Long = recordedData.recordedMillis + startMillisDelta - timeProvider.uptime
                if (nettoMillisToWait > 0) {
                    delay(nettoMillisToWait)
                }
                playbackSink.handlePayload(payload)

                // The loop ends when readNextData returns null, and use closes the stream then, or
                // on failure or cancellation.
                recordedData = playbackStream.readNextData()
            }

        }
    }

    override fun observeUris(): Flow<SensorState> = state

    override fun observeErrors(): Flow<Throwable> = events

    override suspend fun prepare() {
        withContext(dispatcherProvider.sdkDispatcher, ErrorEmitter(this, null))
    }

    override fun clear() {
        // As in submitUri, the stop action runs only in PLAYBACK mode.
        val action = StopPlaybackAction(this)
        require(sensorEngineConfiguration.playbackMode == PlaybackMode.PLAYBACK) {
            "Playback mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }
        action.invoke()
    }

}
