/*
 * Tells whether a state is Driving; the other six states, GpsBurst and Flying included, give
 * false.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.jvm.internal.Intrinsics;

public final class StateKt {
    public static final boolean isDriving(State state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        return state == State.Driving;
    }
}
