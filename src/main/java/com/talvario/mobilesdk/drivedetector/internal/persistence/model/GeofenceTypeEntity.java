package com.talvario.mobilesdk.drivedetector.internal.persistence.model;

import entries.EnumEntryList;

import kotlin.enums.a_2;

public enum GeofenceTypeEntity {
    /**
     * Each constant holds its own name as its value, which getValue returns.
     */
    PARKED("PARKED"),
    USER("USER");
    
    private static final EnumEntryList $ENTRIES = a_2.a(values());
    private final String value;

    private GeofenceTypeEntity(String value) {
        this.value = value;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
