/*
 * Turns a requested mode, together with recording, GPS, standby and timed-request signals, into a
 * stream of ConfiguredState values shared across consumers. setMode feeds modeFlow, and the
 * constructor wires a chain of combine, transformLatest and distinctUntilChanged steps whose
 * output is shared eagerly in recordingScope. getFlow gives each consumer its own channel over
 * that shared stream. getState returns currentState, which stays null until it is assigned.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StringFlowCollectLambda;
import com.dratetec.mobilesdk.sensorengine.internal.RecordBuilderLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LatestModeTransformLambda;
import com.dratetec.mobilesdk.sensorengine.internal.PairCombineLambda;
import com.dratetec.mobilesdk.sensorengine.internal.StateEnterLambda;
import com.dratetec.mobilesdk.sensorengine.internal.ConfiguredStateLogger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ModeController implements RecordingManager {
    public final ModeConfigurator modeConfigurator;
    public final SessionFactory stateConfigurator;
    public final kotlinx.coroutines.flow.MutableStateFlow modeFlow;
    public final kotlinx.coroutines.flow.SharedFlow stateFlow;
    public ConfiguredState currentState;

    public ModeController(ModeConfigurator modeConfigurator, SessionFactory stateConfigurator, CoroutineScope recordingScope, RecordingController enhancedTripManager, FlowProvider5 gpsStateWatcher, ReadingChannel timedRequests, FlowSource8 standbyProvider) {
        SensorHelpers.checkParameterNotNull(modeConfigurator, "modeConfigurator");
        SensorHelpers.checkParameterNotNull(stateConfigurator, "stateConfigurator");
        SensorHelpers.checkParameterNotNull(recordingScope, "recordingScope");
        SensorHelpers.checkParameterNotNull(enhancedTripManager, "enhancedTripManager");
        SensorHelpers.checkParameterNotNull(gpsStateWatcher, "gpsStateWatcher");
        SensorHelpers.checkParameterNotNull(timedRequests, "timedRequests");
        SensorHelpers.checkParameterNotNull(standbyProvider, "standbyProvider");

        this.modeConfigurator = modeConfigurator;
        this.stateConfigurator = stateConfigurator;

        // Starts at null and filterNotNull drops that value, so nothing reaches the state chain
        // until setMode has been called once.
        kotlinx.coroutines.flow.MutableStateFlow modeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.modeFlow = modeState;

        // combine emits only after all four sources have emitted at least once, then again on
        // every change of any of them; distinctUntilChanged drops repeats of an equal combined
        // value.
        Flow modeChanges = FlowKt.distinctUntilChanged(FlowKt.combine(FlowKt.filterNotNull(modeState), enhancedTripManager.observeRecording(), gpsStateWatcher.getFlow(), standbyProvider.observeFlow(), new RecordBuilderLambda(5, null)));

        // transformLatest cancels the work for the previous value as soon as a new one arrives, so
        // only the newest mode is carried through.
        Flow combinedFlow = FlowKt.transformLatest(
                FlowKt.distinctUntilChanged(new SwitchingFlow2(modeChanges, this, 0)),
                new LatestModeTransformLambda(3, null)
        );

        Flow timedRequestsFlow = timedRequests.getReadings();

        PairCombineLambda combineMode = new PairCombineLambda(3, null);

        // A change in timed requests alone also produces a new combined value, even when the mode
        // side is unchanged.
        Flow powerStateFlow = FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(combinedFlow, timedRequestsFlow, combineMode));

        SwitchingFlow2 restartedFlow = new SwitchingFlow2(powerStateFlow, this, 1);

        StateEnterLambda enterState = new StateEnterLambda(this, null);
        // enterState runs on each value before distinctUntilChanged, while the logger below only
        // sees values that differ from the one before.
        Flow stateFlow = FlowKt.distinctUntilChanged(FlowKt.onEach(restartedFlow, enterState));

        ConfiguredStateLogger logger = new ConfiguredStateLogger(this, null);

        Flow loggedStates = FlowKt.onEach(stateFlow, logger);

        // Collecting starts right away in recordingScope, and the latest state is replayed to each
        // new subscriber, so a late consumer still gets the current state.
        this.stateFlow = FlowKt.shareIn(loggedStates, recordingScope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }

    @Override
    public final Flow getFlow(String consumer) {
        SensorHelpers.checkParameterNotNull(consumer, "consumer");
        StringFlowCollectLambda collector = new StringFlowCollectLambda(this.stateFlow, consumer, null);
        // A zero-capacity buffer with SUSPEND makes the producer wait until the consumer has taken
        // each state.
        return FlowKt.buffer(FlowKt.channelFlow(collector), 0, BufferOverflow.SUSPEND);
    }

    @Override
    public final ConfiguredState getState() {
        return this.currentState;
    }

    @Override
    public final void setMode(RequestedMode mode) {
        SensorHelpers.checkParameterNotNull(mode, "mode");
        this.modeFlow.setValue(mode);
    }
}
