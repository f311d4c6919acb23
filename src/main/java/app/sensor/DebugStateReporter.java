/*
 * Forwards the recording manager's state changes to the debug publisher as events, for as long as
 * the coroutine that calls execute keeps collecting.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DebugStateReporter implements SuspendAction2 {
    public final RecordingManager recordingManager;
    public final DebugInfoPublisher debugInfoPublisher;

    public DebugStateReporter(RecordingManager recordingManager, DebugInfoPublisher debugInfoPublisher) {
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        SensorHelpers.checkParameterNotNull(debugInfoPublisher, "debugInfoPublisher");
        this.recordingManager = recordingManager;
        this.debugInfoPublisher = debugInfoPublisher;
    }

    @Override
    public final Object execute(Continuation continuation) {
        // Each state the recording manager enters is published under its name.
        Object o = this.recordingManager.getFlow("DebugStateReporter").collect((state, cont) -> {
            // The cast assumes every emitted value is a ConfiguredState, and its name field
            // becomes the event string.
            this.debugInfoPublisher.recordEvent(((ConfiguredState) state).name);
            return Unit.INSTANCE;
        }, continuation);
        // If collect suspended, the COROUTINE_SUSPENDED marker is handed back so the caller
        // resumes later. Otherwise the manager's flow has already completed and Unit is returned.
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.INSTANCE;
    }
}
