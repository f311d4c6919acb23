package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth;

import kotlin.enums.EnumEntriesKt;

import Y4.a_2;

/**
 * Ordinals differ from OS values: OS state 2 maps to Connected, which has ordinal 0.
 */
public enum BluetoothConnectionState {
    Connected,
    Disconnected,
    Unknown;

    private static final a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
