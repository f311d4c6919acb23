/*
 * Lists the on-foot beliefs a monitor can report: None, OnFoot and NotOnFoot.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OnFootBelief {
    None,
    OnFoot,
    NotOnFoot;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
