/*
 * Lists the drive-end beliefs a monitor can hold: None, NotDriving, Ambiguous and Driving.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DriveEndActivityBelief {
    None,
    NotDriving,
    Ambiguous,
    Driving;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
