package com.talvario.mobilesdk.drivedetector.internal.statemachine;

/**
 * Builds the RunnableState that a state change leads into.
 */
public interface StateFactory {
    RunnableState createState(StateChange stateChange);
}
