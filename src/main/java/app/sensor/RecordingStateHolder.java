/*
 * Holds the current RecordingState in a MutableStateFlow that starts empty. isRecording is true
 * exactly while a state is set. Observers see only non-null states, through a filtered read-only
 * view. observeRecordings collects that view and runs RecordingStateAction for each state.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateAction;

import kotlin.Unit;
import app.events.SensorEngineMode;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class RecordingStateHolder implements SensorStateSource {
    public final RecordingManager recordingManager;
    public final SensorEngineMode recordingMode;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final kotlinx.coroutines.flow.Flow stateFlowReadOnly;

    public RecordingStateHolder(RecordingManager recordingManager, SensorEngineMode recordingMode) {
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        SensorHelpers.checkParameterNotNull(recordingMode, "recordingMode");
        this.recordingManager = recordingManager;
        this.recordingMode = recordingMode;
        kotlinx.coroutines.flow.MutableStateFlow mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stateFlow = mutableState;
        // Because nulls are filtered, setting null makes isRecording false without any emission,
        // so observers keep their last state. A StateFlow also skips a value equal to its current
        // one.
        this.stateFlowReadOnly = kotlinx.coroutines.flow.FlowKt.filterNotNull(kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableState));
    }

    @Override
    public final RecordingState getCurrentState() {
        return (RecordingState) this.stateFlow.getValue();
    }

    @Override
    public final Flow getStateFlow() {
        return this.stateFlowReadOnly;
    }

    @Override
    public final boolean isRecording() {
        return getCurrentState() != null;
    }

    @Override
    public final Object observeRecordings(Continuation continuation) {
        // The state flow never completes, so this call suspends until the caller is cancelled.
        Object result = kotlinx.coroutines.flow.FlowKt.collect(kotlinx.coroutines.flow.FlowKt.onEach(this.stateFlowReadOnly, new RecordingStateAction(this, null)), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object setCurrentState(RecordingState recordingState, Continuation continuation) {
        // Sets the value synchronously and never suspends, despite taking a continuation.
        this.stateFlow.setValue(recordingState);
        return Unit.INSTANCE;
    }
}
