/*
 * Emits true downstream when an upload state is an IdleUpload, and false for any other state.
 */
package app.sensor

import app.events.IdleUpload
import app.events.UploadState
import kotlinx.coroutines.flow.FlowCollector

class RecordingActiveMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UploadState> {
    override suspend fun emit(value: UploadState) {
        downstream.emit(value is IdleUpload)
    }
}
