package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import kotlin.enums.EnumEntriesKt;

import entries.EntryList;

/**
 * None is first, with ordinal 0; this set has no Ambiguous value.
 */
public enum OnFootBelief {
    None,
    OnFoot,
    NotOnFoot;

    private static final EntryList $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EntryList getEntries() {
        return $ENTRIES;
    }
}
