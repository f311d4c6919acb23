/*
 * process hands each state to the session handler and drops the record. flush starts the handler,
 * then runs the uploader, the heartbeat upload and the tick-file lifecycle in order.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SessionState

class UploadOrchestrator(
    val uploader: SuspendAction5,
    val heartbeatUploader: SuspendAction,
    val heartbeatTriggerer: SensorSessionHandler,
    val tickFileUploadFacade: RecordingLifecycle,
) : BatchCollector {
    override suspend fun process(
        state: SessionState,
        record: SensorRecordBase?,
    ) {
        heartbeatTriggerer.handle(state, null)
    }

    /**
     * If a step throws, the later steps do not run.
     */
    override suspend fun flush() {
        heartbeatTriggerer.start()
        uploader.execute()
        heartbeatUploader.run()
        tickFileUploadFacade.start()
    }
}
