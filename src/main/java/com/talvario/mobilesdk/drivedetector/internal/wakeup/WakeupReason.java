package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import enums.EnumEntryList;

import kotlin.enums.EnumEntriesKt;

/**
 * Every constant needs its own case in WakeupReasonKt.asString, or that call throws.
 */
public enum WakeupReason {
    UserActivityTransition,
    Geofence,
    Boot,
    BluetoothConnection,
    DataCleared,
    UsbConnection,
    Other;

    private static final EnumEntryList entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
