/*
 * Forwards each UploadController call to the upload controller in the snapshot from fetchSnapshot,
 * looking it up again on every call.
 */
package app.sensor

import app.events.UploadConfiguration
import app.events.UploadController

public class AsyncInitializer(
    val initializer: DataFetcher
): UploadController {

    override suspend fun upload(config: UploadConfiguration) {
        controller().upload(config)
    }

    override suspend fun flush() {
        controller().flush()
    }

    override suspend fun fetchUploadId(): String? {
        return controller().fetchUploadId()
    }

    override suspend fun cancelUpload() {
        controller().cancelUpload()
    }

    /**
     * Nothing is cached, so each call goes through whatever snapshot the fetcher returns at that
     * moment.
     */
    suspend fun controller(): UploadController {
        return initializer.fetchSnapshot().getChannels().uploadController
    }

}
