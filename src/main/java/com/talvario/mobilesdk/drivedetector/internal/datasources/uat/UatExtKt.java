/*
 * Tests whether an event has activity type 0 and transition type 0, the transition value printed
 * as ENTER.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

public final class UatExtKt {
    public static final boolean isEnterInVehicle(OsActivityTransitionEvent osActivityTransitionEvent) {
        return osActivityTransitionEvent.getActivityType() == 0 && osActivityTransitionEvent.getTransitionType() == 0;
    }
}
