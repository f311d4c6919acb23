/*
 * Lists onboarding steps from BLUETOOTH through BATTERY_OPTIMIZATION to COMPLETE. getEntries
 * returns them as a read-only list in declaration order, so reordering constants changes that
 * order.
 */
package com.talvario.drivewell.types;

import kotlin.enums.EnumEntriesKt;

public enum OnboardingStep {
    BLUETOOTH,
    LOCATION,
    ACTIVITY,
    NOTIFICATION,
    BATTERY_OPTIMIZATION,
    COMPLETE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
