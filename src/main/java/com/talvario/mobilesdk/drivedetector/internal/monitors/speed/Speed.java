/*
 * Enumerates four speed levels, None, Low, Vehicle and High, and keeps them as a cached entries
 * list in declaration order.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Speed {
    None,
    Low,
    Vehicle,
    High;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
