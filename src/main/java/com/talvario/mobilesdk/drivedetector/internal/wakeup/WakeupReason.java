/*
 * Enumerates the causes a wake-up can be attributed to, with Other as the catch-all, and exposes
 * them as a Kotlin EnumEntries list.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum WakeupReason {
    UserActivityTransition,
    Geofence,
    Boot,
    BluetoothConnection,
    DataCleared,
    UsbConnection,
    Other;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
