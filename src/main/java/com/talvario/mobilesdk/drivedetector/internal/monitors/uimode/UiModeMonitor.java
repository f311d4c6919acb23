package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

public interface UiModeMonitor {

    public interface Factory {
        UiModeMonitor create(CoroutineScope coroutineScope, Flow flow);
    }

    /**
     * Exposed as a StateFlow, so readers can always read the latest mode.
     */
    StateFlow getUiMode();
}
