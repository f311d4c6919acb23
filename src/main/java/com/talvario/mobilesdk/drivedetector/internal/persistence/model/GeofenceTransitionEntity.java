package com.talvario.mobilesdk.drivedetector.internal.persistence.model;

import entries.EnumEntryList;

import kotlin.enums.a_2;

public enum GeofenceTransitionEntity {
    /**
     * Each constant holds its own name as its value, which getValue returns.
     */
    ENTER("ENTER"),
    EXIT("EXIT");
    
    private static final EnumEntryList $ENTRIES = a_2.a(values());
    private final String value;

    private GeofenceTransitionEntity(String value) {
        this.value = value;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
