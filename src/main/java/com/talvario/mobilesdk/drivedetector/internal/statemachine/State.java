package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import enums.EnumEntries;

import kotlin.enums.a_2;

public enum State {
    Idle,
    UaBurst,
    GpsBurst,
    Driving,
    Flying,
    Suspended,
    Dead;

    /**
     * The entry list is built once from values(), so getEntries() never allocates.
     */
    private static final EnumEntries $ENTRIES = a_2.a(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
