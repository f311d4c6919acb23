/*
 * Holds the current upload configuration as observable state, seeded at construction and replaced
 * by setConfig.
 */
package app.sensor;

import app.events.UploadConfiguration;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class UploadConfigStore implements ConfigStore {
    public final MutableStateFlow stateFlow;
    public final StateFlow uploadConfigFlow;

    public UploadConfigStore(UploadConfiguration uploadConfiguration) {
        SensorHelpers.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        this.stateFlow = StateFlowKt.MutableStateFlow(uploadConfiguration);
        // A read-only view of the same state, so observers cannot write to it.
        this.uploadConfigFlow = FlowKt.asStateFlow(stateFlow);
    }

    @Override public final StateFlow observeState() { return uploadConfigFlow; }

    @Override public final void setConfig(UploadConfiguration uploadConfiguration) {
        SensorHelpers.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        // StateFlow conflates values: one equal to the current value emits nothing, and slow
        // collectors see only the latest configuration.
        stateFlow.setValue(uploadConfiguration);
    }
}
