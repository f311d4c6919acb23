/*
 * Three stationary beliefs; None is the value the disabled monitor reports. The constants are
 * cached as an entries list in declaration order.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.stationary;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StationaryBelief {
    None,
    Stationary,
    NotStationary;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
