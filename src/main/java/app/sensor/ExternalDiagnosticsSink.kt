package app.sensor

import app.events.ExternalDiagnosticEvent
import app.events.ExternalEventRecorder

class ExternalDiagnosticsSink(
    private val filterEngine: NativeEngine,
) : ExternalEventRecorder {

    override suspend fun record(event: ExternalDiagnosticEvent) {
        // Any throwable from the engine is logged and swallowed, so a failing event never reaches
        // the caller of record.
        try {
            filterEngine.putString(event.key, event.value)
        } catch (throwable: Throwable) {
            LoggerFacade.instance.logError(
                "TickExternalDiagnosticsSink",
                "Failed to process external diagnostic event",
                emptyMap<String, String>(),
                throwable,
            )
        }
    }
}
