/*
 * Three UI modes, Unknown, Car and Other, cached as an entries list in declaration order.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.uimode;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UiMode {
    Unknown,
    Car,
    Other;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
