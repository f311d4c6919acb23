package com.talvario.drivewell.types;

import kotlin.enums.a_2;

/**
 * Declaration order fixes the ordinals; COMPLETE is the last constant.
 */
public enum OnboardingStep {
    BLUETOOTH,
    LOCATION,
    ACTIVITY,
    NOTIFICATION,
    BATTERY_OPTIMIZATION,
    COMPLETE;

    private static final Y4.a_2 $ENTRIES = a_2.a(values());

    public static Y4.a_2 getEntries() {
        return $ENTRIES;
    }
}
