/*
 * Bluetooth connection states, with Unknown kept for any platform value that has no mapping.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BluetoothConnectionState {
    Connected,
    Disconnected,
    Unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
