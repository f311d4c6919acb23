/*
 * Keeps the trip recording state in a MutableStateFlow, so callers can read it now or observe its
 * changes. Sensor support is checked once, in the constructor, and never re-read. The initial
 * recording flag comes from the configuration's etEnabled.
 */
package app.sensor;

import app.events.TripRecordingState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SensorCheckStateHolder implements RecordingController {
    public final boolean enabled;
    public final MutableStateFlow stateFlow;

    public SensorCheckStateHolder(SensorChecker sensorChecker, InternalEngineConfiguration engineConfiguration) {
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        SensorHelpers.checkParameterNotNull(engineConfiguration, "internalConfig");
        boolean supported = sensorChecker.isSupported();
        this.enabled = supported;
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new TripRecordingState(supported, engineConfiguration.etEnabled));
    }

    @Override
    public final Object setRecording(boolean recording, Continuation continuation) {
        // Only the recording flag changes; the support flag captured at construction is carried
        // over. The method returns Unit at once and never suspends.
        TripRecordingState tripRecordingState = new TripRecordingState(this.enabled, recording);
        this.stateFlow.setValue(tripRecordingState);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Flow observeRecording() {
        // Returns the live flow itself, so a new collector receives the current value first.
        return this.stateFlow;
    }

    @Override
    public final TripRecordingState getRecordingState() {
        return (TripRecordingState) this.stateFlow.getValue();
    }
}
