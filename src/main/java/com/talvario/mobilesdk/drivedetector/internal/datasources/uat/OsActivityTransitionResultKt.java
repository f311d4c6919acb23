/*
 * Builds a DdTime for a transition event from its boot count and elapsed nanos, leaving null the
 * third slot that OsLocationKt fills from getTime().
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

public final class OsActivityTransitionResultKt {
    public static final DdTime getDdTime(OsActivityTransitionEvent osActivityTransitionEvent) {
        return new DdTime(osActivityTransitionEvent.getBootCount(), osActivityTransitionEvent.getElapsedRealtimeNanos(), null);
    }
}
