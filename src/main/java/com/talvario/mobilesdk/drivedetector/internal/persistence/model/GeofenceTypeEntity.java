/*
 * Database form of a geofence type with the constants PARKED and USER, each holding a string value
 * spelled like its name. getEntries returns one shared list built when the enum is initialised.
 */
package com.talvario.mobilesdk.drivedetector.internal.persistence.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GeofenceTypeEntity {
    PARKED("PARKED"),
    USER("USER");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private GeofenceTypeEntity(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
