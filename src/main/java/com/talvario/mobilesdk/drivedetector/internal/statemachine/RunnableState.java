package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;

import kotlin.coroutines.Continuation;

public interface RunnableState {
    ConfigurationSnapshot getConfigurationSnapshot();

    StateChange getStateChange();

    /**
     * Suspends while the state runs and resolves to the StateChange that should follow it.
     */
    Object run(Continuation<? super StateChange> continuation);
}
