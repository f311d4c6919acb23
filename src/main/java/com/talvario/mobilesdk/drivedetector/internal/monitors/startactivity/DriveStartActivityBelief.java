/*
 * Lists the four drive-start activity beliefs, None, NotDriving, Ambiguous and Driving, and caches
 * them as an entries list in declaration order.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DriveStartActivityBelief {
    None,
    NotDriving,
    Ambiguous,
    Driving;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
