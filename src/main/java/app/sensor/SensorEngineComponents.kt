/*
 * Holds the sensor engine's collaborators from app.events behind read-only properties: recording
 * source, sync, controller, storage, uploads, URI routing, listeners, status and external events.
 * Two suspend entry points sit beside them: start, and a switch that turns recording on or off.
 */
package app.sensor

import app.events.EngineController
import app.events.EngineStatus
import app.events.ExternalEventRecorder
import app.events.ForceUploader
import app.events.ListenerRegistry
import app.events.RecordingSource
import app.events.SensorStorage
import app.events.StatusFlowProvider
import app.events.SyncTrigger
import app.events.UploadController
import app.events.UriRouter
import app.events.UriSink

interface SensorEngineComponents {
    val recordingSource: RecordingSource
    val syncTrigger: SyncTrigger
    val engineController: EngineController
    val sensorStorage: SensorStorage
    val uploadController: UploadController
    val uriSink: UriSink
    val listenerRegistry: ListenerRegistry
    val uriRouter: UriRouter
    val engineStatus: EngineStatus
    val statusFlowProvider: StatusFlowProvider
    val externalEventRecorder: ExternalEventRecorder
    val forceUploader: ForceUploader

    /**
     * Like setRecording, this is a suspend function, so it must be called from a coroutine or
     * another suspend function.
     */
    suspend fun start()
    suspend fun setRecording(enabled: Boolean)
}
