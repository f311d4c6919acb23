/*
 * Kinds of car connection: none, native, projection, and Unknown for a platform value that has no
 * mapping.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum CarConnectionType {
    Disconnected,
    Native,
    Projection,
    Unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
