package com.talvario.mobilesdk.drivedetector.internal.wakeup;

import enums.EnumEntryList;

import kotlin.enums.a_2;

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

    private static final EnumEntryList entries = a_2.a(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
