package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import kotlin.enums.EnumEntriesKt;

import entries.EntryList;

/**
 * None is first, so it has ordinal 0; reordering changes ordinals and getEntries() order.
 */
public enum DriveEndActivityBelief {
    None,
    NotDriving,
    Ambiguous,
    Driving;

    private static final EntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
