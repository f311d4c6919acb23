/*
 * Lists the seven states the state machine can be in; getEntries returns them in declaration
 * order, from a list built once.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum State {
    Idle,
    UaBurst,
    GpsBurst,
    Driving,
    Flying,
    Suspended,
    Dead;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
