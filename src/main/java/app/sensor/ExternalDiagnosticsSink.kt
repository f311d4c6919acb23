package app.sensor

import app.events.ExternalDiagnosticEvent
import app.events.ExternalEventRecorder

class ExternalDiagnosticsSink(
    private val filterEngine: NativeEngine,
) : ExternalEventRecorder {

    override suspend fun onDiagnosticEvent(event: ExternalDiagnosticEvent) {
        // Any throwable from the engine is logged and swallowed, so a failing event never reaches
        // the caller of onDiagnosticEvent.
        try {
            filterEngine.handleDiagnosticEvent(
                eventName = event.key,
                payload = event.value,
            )
        } catch (throwable: Throwable) {
            LoggerFacade.instance.logError(
                "TickExternalDiagnosticsSink",
                "Failed to process external diagnostic event",
                throwable = throwable,
            )
        }
    }
}
