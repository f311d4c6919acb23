/*
 * Treats two state changes as equal when their states and their reasons are the same references;
 * anything else they carry is ignored.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.jvm.internal.Intrinsics;

public final class StateChangeKt {
    public static final boolean sameStateAndReason(StateChange left, StateChange right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        return left.getState() == right.getState() && left.getReason() == right.getReason();
    }
}
