package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import app.sensor.SensorHelpers;

public final class StateKt {
    /**
     * Only Driving counts; GpsBurst, UaBurst and Flying all return false.
     */
    public static final boolean isDriving(State state) {
        SensorHelpers.checkParameterNotNull(state, "<this>");
        return state == State.Driving;
    }
}
