/*
 * Defines the two geofence transitions, Enter and Exit; getEntries returns one list built from
 * values() once, when the class loads.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GeofenceTransition {
    Enter,
    Exit;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
