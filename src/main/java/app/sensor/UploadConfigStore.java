package app.sensor;

import app.events.UploadConfiguration;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.k_2;

/**
 * Holds the current upload configuration. Readers see the value passed to the constructor until
 * setConfig replaces it.
 */
public final class UploadConfigStore implements ConfigStore {
    public final MutableStateFlow stateFlow;
    public final Q_2 uploadConfigFlow;

    public UploadConfigStore(UploadConfiguration uploadConfiguration) {
        SensorHelpers.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        this.stateFlow = k_2.c(uploadConfiguration);
        this.uploadConfigFlow = new Q_2(stateFlow);
    }

    @Override public final StateFlow observeState() { return uploadConfigFlow; }

    /**
     * As with any MutableStateFlow, setting a value equal to the current one emits nothing to
     * collectors.
     */
    @Override public final void setConfig(UploadConfiguration uploadConfiguration) {
        SensorHelpers.checkParameterNotNull(uploadConfiguration, "uploadConfiguration");
        stateFlow.setValue(uploadConfiguration);
    }
}
