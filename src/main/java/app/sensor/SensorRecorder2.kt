/*
 * Records timestamped payloads into a recording opened for a URI while a recording is requested.
 * submitUri and clear switch a state flow between UriUpload and Idle. refresh watches that state
 * and, for each UriUpload, calls runRecording, which writes every delivered payload through the
 * opened recording until it is cancelled or fails. Failures are logged and sent on the errors
 * flow, and each run returns the state to Idle.
 */
package app.sensor

import android.net.Uri
import app.events.UriUpload
import app.events.IdleUpload
import app.events.UploadState
import app.events.UriSink
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader
import com.dratetec.mobilesdk.sensorengineinterface.internal.PlaybackMode
import java.util.Collections.singletonMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SensorRecorder2(
    private val recorderStreamProvider: RecordingOpener2,
    private val dispatcherProvider: FlowProviders,
    private val timeProvider: TimingSource,
    private val sensorEngineConfiguration: InternalEngineConfiguration,
) :
    UriSink, PayloadListener, Refresher {
    /**
     * Starts Idle, so refresh records nothing until submitUri is called.
     */
    private val stateFlow = MutableStateFlow<UploadState>(IdleUpload.INSTANCE)
    val state = stateFlow.asStateFlow()
    override fun observeUris(): Flow<*> = state

    private val errorFlow = MutableSharedFlow<Throwable>()
    val errors = errorFlow.asSharedFlow()
    override fun observeErrors(): Flow<*> = errors

    /**
     * The buffer lets deliver's tryEmit return without suspending. When the buffer is full the
     * oldest records are dropped, and records delivered while no recording is collecting are not
     * kept.
     */
    private val recordedData =
        MutableSharedFlow<RecordedData>(extraBufferCapacity = 4096, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun submitUri(uri: Uri) {
        // Throws IllegalArgumentException unless the engine is in RECORD playback mode.
        require(sensorEngineConfiguration.playbackMode == PlaybackMode.RECORD) { "Recording mode was expected, was ${sensorEngineConfiguration.playbackMode}" }
        stateFlow.value = UriUpload(uri)
    }

    override fun deliver(data: Payload) {
        // Each payload is stamped with the uptime at delivery, not at the time it is written.
        recordedData.tryEmit(RecordedData(timeProvider.uptime, data))
    }

    // Runs one recording per active state; a new state cancels the running one.
    override suspend fun refresh() = withContext(dispatcherProvider.defaultDispatcher) {
        state.collectLatest { current ->
            if (current is UriUpload) runRecording(current.uri)
        }
    }

    override fun clear() {
        require(sensorEngineConfiguration.playbackMode == PlaybackMode.RECORD) { "Recording mode was expected, was ${sensorEngineConfiguration.playbackMode}" }
        stateFlow.value = IdleUpload.INSTANCE
    }

    /**
     * Cancellation is caught instead of rethrown, so a cancelled run returns normally after
     * logging. Any other failure is logged and emitted to errors, where emit waits until every
     * current subscriber has taken it.
     */
    internal suspend fun runRecording(location: Uri) {
        try {
            logger.logInfo(
                SensorRecorder2::class.java.simpleName,
                "record",
                mapOf("uri" to location.toString())
            )
            openRecordingSink(location)
        } catch (e: CancellationException) {
            logger.logInfo(
                this.javaClass.simpleName,
                "record cancelled",
                mapOf("uri" to location.toString())
            )
        } catch (e: Throwable) {
            logger.logFatal(
                this.javaClass.simpleName,
                "Sensor Recording failure",
                mapOf("file_uri" to location.toString()),
                e
            )
            errorFlow.emit(e)
        } finally {
            logger.logInfo(
                this.javaClass.simpleName,
                "record stopped",
                singletonMap("uri", location.toString())
            )
            // Every run ends Idle, whether it failed, completed or was cancelled, unless a newer
            // request has replaced its state.
            val current = stateFlow.value
            if (current is UriUpload && current.uri == location) stateFlow.compareAndSet(current, IdleUpload.INSTANCE)
        }
    }

    private suspend fun openRecordingSink(location: Uri) {
        val header = RecordingHeader(timeProvider.currentTime(), timeProvider.timestamp)
        // use closes the recording on every exit. Collecting a shared flow never completes by
        // itself, so the write loop ends only by cancellation or by an error from a write.
        recorderStreamProvider.openRecording(location, header).use {
            recordedData.collect { recorded -> it.writeRecord(recorded) }
        }
    }

}
