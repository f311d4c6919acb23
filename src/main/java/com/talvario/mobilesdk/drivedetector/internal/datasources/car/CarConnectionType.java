package com.talvario.mobilesdk.drivedetector.internal.datasources.car;

import kotlin.enums.EnumEntriesKt;

import Y4.a_2;

/**
 * toConnectionType maps codes 0, 1 and 2 onto the first three constants in order. Unknown covers
 * every other code.
 */
public enum CarConnectionType {
    Disconnected,
    Native,
    Projection,
    Unknown;

    private static final a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
