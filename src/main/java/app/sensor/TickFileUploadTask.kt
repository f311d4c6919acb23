package app.sensor

import kotlinx.coroutines.withContext

internal class TickFileUploadTask(
    private val tickFileUploadFacade: RecordingLifecycle,
    private val dispatcherProvider: DispatcherProvider
): SuspendRunner {

    /** Runs the tick file upload (the facade's start) on the background dispatcher. */
    override suspend fun execute(): Unit = withContext(dispatcherProvider.backgroundDispatcher) {
        tickFileUploadFacade.start()
    }
}
