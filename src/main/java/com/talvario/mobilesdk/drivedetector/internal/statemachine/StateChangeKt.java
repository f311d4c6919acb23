package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import app.sensor.SensorHelpers;

public final class StateChangeKt {
    /**
     * Only state and reason are compared, so any other StateChange fields are ignored.
     */
    public static final boolean sameStateAndReason(StateChange left, StateChange right) {
        SensorHelpers.checkParameterNotNull(left, "left");
        SensorHelpers.checkParameterNotNull(right, "right");
        return left.getState() == right.getState() && left.getReason() == right.getReason();
    }
}
