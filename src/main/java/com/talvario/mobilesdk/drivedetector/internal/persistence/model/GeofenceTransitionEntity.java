/*
 * Database form of a geofence transition. Each constant carries a string value spelled the same as
 * its own name, and the entry list is built once from values() when the enum is initialised.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GeofenceTransitionEntity {
    ENTER("ENTER"),
    EXIT("EXIT");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private GeofenceTransitionEntity(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
