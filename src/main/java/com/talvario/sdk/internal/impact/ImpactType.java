package com.talvario.sdk.internal.impact;

import entries.EnumEntryList;

import kotlin.enums.a_2;

public enum ImpactType {
    PHONE_ONLY,
    TAG;

    /**
     * Built once from values() and shared by every getEntries() call.
     */
    private static final EnumEntryList entries = a_2.a(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
