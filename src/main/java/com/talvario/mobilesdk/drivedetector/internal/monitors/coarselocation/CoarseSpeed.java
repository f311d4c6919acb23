package com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation;

import kotlin.enums.EnumEntriesKt;

import entries.EntryList;

/**
 * Declaration order sets ordinals and getEntries() order; reordering changes both.
 */
public enum CoarseSpeed {
    None,
    Low,
    Ambiguous,
    Vehicle,
    High;

    private static final EntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
