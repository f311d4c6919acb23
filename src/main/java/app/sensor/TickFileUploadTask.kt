package app.sensor

import kotlinx.coroutines.withContext

internal class TickFileUploadTask(
    private val tickFileUploadFacade: TickFileUploadFacade,
    private val dispatcherProvider: DispatcherProvider
): SuspendRunner {

    /** Runs the tick file upload facade on the background dispatcher; never returns. */
    override suspend fun execute(): Nothing = withContext(dispatcherProvider.background()) {
        // The Nothing return type means this call ends only by throwing or by cancellation.
        tickFileUploadFacade.uploadTickFiles()
    }
}
