/*
 * Implements EngineController by forwarding each call to one collaborator. Recording-mode changes
 * go to the state source, heartbeat toggling goes to the sensor toggle, and start becomes a flush
 * of the batch collector. Recording on/off and its observation go to the recording controller.
 * Once, at construction, it also builds a shared flow of state names from the state holder.
 * Several entry points first log a message naming the call. Suspending methods return
 * COROUTINE_SUSPENDED when the callee suspends and Unit otherwise.
 */
package app.sensor;

import app.events.DataChunk;
import app.events.EngineController;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingState;
import com.dratetec.mobilesdk.sensorengine.internal.SessionState;
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;


import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

public final class RecordingManagerDelegate implements EngineController {


    public final SensorStateSource recordingStateManager;
    public final SensorToggle heartbeatCoordinator;
    public final RecordingController enhancedTripManager;
    public final BatchCollector recordingDelegate;
    /**
     * Hot flow of state names, built once and returned by observeEvents to every caller.
     */
    public final Flow recordingStates;

    public RecordingManagerDelegate(
            StateHolder recordingManager,
            SensorStateSource recordingStateManager,
            SensorToggle heartbeatCoordinator,
            RecordingController enhancedTripManager,
            BatchCollector recordingDelegate,
            CoroutineScope scope
    ) {
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        SensorHelpers.checkParameterNotNull(recordingStateManager, "recordingStateManager");
        SensorHelpers.checkParameterNotNull(heartbeatCoordinator, "heartbeatCoordinator");
        SensorHelpers.checkParameterNotNull(enhancedTripManager, "enhancedTripManager");
        SensorHelpers.checkParameterNotNull(recordingDelegate, "recordingDelegate");
        SensorHelpers.checkParameterNotNull(scope, "scope");
        this.recordingStateManager = recordingStateManager;
        this.heartbeatCoordinator = heartbeatCoordinator;
        this.enhancedTripManager = enhancedTripManager;
        this.recordingDelegate = recordingDelegate;
        // Maps each state, cast to ConfiguredState, to its name. The result is shared in scope
        // with a replay of 1, so a late collector gets the current name at once, and consecutive
        // repeats are then dropped. Because sharing starts eagerly, the upstream from
        // getFlow("RecordingManager") is collected from construction onward, whether or not anyone
        // subscribes.
        this.recordingStates = FlowKt.distinctUntilChanged(FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.map(recordingManager.getFlow("RecordingManager"), (state, cont) -> ((ConfiguredState) state).name), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1));
    }

    @Override
    public Flow observeEvents() {
        return this.recordingStates;
    }

    @Override
    public Object applyConfig(RecordingMode value, Continuation $completion) {
        // The requested mode is logged at error level under the key state, before it is mapped; a
        // null value fails here on toString().
        LoggerFacade.instance
                .logError(RecordingManagerDelegate.class.getSimpleName(), "updateRecordingState called", kotlin.collections.MapsKt.hashMapOf(new Pair("state", value.toString())), null);
        RecordingState state;
        // Maps the interface-level RecordingMode one-to-one onto the engine's RecordingState, and
        // any unlisted constant throws NoWhenBranchMatchedException.
        switch (value) {
            case OFF:
                state = RecordingState.OFF;
                break;
            case COLLECT_ONLY:
                state = RecordingState.COLLECT_ONLY;
                break;
            case ON:
                state = RecordingState.ON;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Object collect = this.recordingStateManager.setCurrentState(state, $completion);
        // Passes the suspension marker through unchanged so the caller suspends; any other result
        // is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public Object setEnabled(boolean enabled, Continuation $completion) {
        LoggerFacade.instance
                .logError(RecordingManagerDelegate.class.getSimpleName(), "enableHeartbeat called", kotlin.collections.MapsKt.hashMapOf(new Pair("value", String.valueOf(enabled))), null);
        // Toggles synchronously; the continuation is not used and this call never suspends.
        this.heartbeatCoordinator.setEnabled(enabled);
        return Unit.INSTANCE;
    }

    @Override
    public Object start(Continuation $completion) {
        LoggerFacade.instance
                .logError(RecordingManagerDelegate.class.getSimpleName(), "forceUpload called", kotlin.collections.MapsKt.emptyMap(), null);
        // Start is carried out as a flush of the batch collector, which is why the log message
        // calls it forceUpload.
        Object collect = this.recordingDelegate.flush($completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public Object setRecording(boolean enabled, Continuation $completion) {
        Object collect = this.enhancedTripManager.setRecording(enabled, $completion);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public Object applyChunk(
            DataChunk dataChunk,
            Continuation $completion
    ) {
        LoggerFacade.instance
                .logError(RecordingManagerDelegate.class.getSimpleName(),
                        "generateHeartbeatForPush called",
                        kotlin.collections.MapsKt.emptyMap(),
                        null);
        SessionState sessionState = SessionState.FIRST_LAUNCH;
        SensorHelpers.checkParameterNotNull(null, "<this>");
        throw null;
    }

    @Override
    public Flow observeState() {
        // Recording observation comes from the recording controller, not from recordingStates,
        // which observeEvents serves.
        return this.enhancedTripManager.observeRecording();
    }
}
