/*
 * Maps the upload controller operations onto three collaborators. An upload request is stored as
 * configuration, flushing starts the recording lifecycle, and upload ids come from the identifier
 * provider.
 */
package app.sensor

import app.events.UploadConfiguration
import app.events.UploadController

internal class TickUploadTask(
    private val tickFileRotator: IdentifierProvider,
    private val uploadConfigProvider: ConfigStore,
    private val tickFileUploadFacade: RecordingLifecycle
) : UploadController {

    override suspend fun upload(uploadRequest: UploadConfiguration) {
        uploadConfigProvider.setConfig(uploadRequest)
    }

    override suspend fun flush() {
        tickFileUploadFacade.start()
    }

    override suspend fun fetchUploadId() = tickFileRotator.fetchId()

    override suspend fun cancelUpload() {
        // The id fetched here is discarded; cancelling then starts the lifecycle, the same as
        // flush does.
        tickFileRotator.fetchId()
        tickFileUploadFacade.start()
    }
}
