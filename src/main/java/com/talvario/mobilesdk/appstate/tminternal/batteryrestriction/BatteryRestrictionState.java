/*
 * Lists the three battery restriction states the wrapper reports. getEntries exposes them as a
 * list built once in declaration order.
 */
package com.talvario.mobilesdk.appstate.tminternal.batteryrestriction;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BatteryRestrictionState {
    Unoptimized,
    Optimized,
    BackgroundRestricted;

    public static EnumEntries getEntries() {
        return BatteryRestrictionState.$ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
