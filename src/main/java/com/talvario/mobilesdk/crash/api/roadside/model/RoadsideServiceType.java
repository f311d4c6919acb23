/*
 * Two roadside service kinds, EMS and TOW; getEntries() returns the cached list of both in
 * declared order.
 */
package com.talvario.mobilesdk.crash.api.roadside.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum RoadsideServiceType {
    EMS,
    TOW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
