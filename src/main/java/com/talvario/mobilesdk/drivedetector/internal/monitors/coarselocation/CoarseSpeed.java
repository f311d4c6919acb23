/*
 * Lists the coarse speed levels a monitor can report: None, Low, Ambiguous, Vehicle and High.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CoarseSpeed {
    None,
    Low,
    Ambiguous,
    Vehicle,
    High;

    /**
     * Built once from values() and shared through getEntries().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
