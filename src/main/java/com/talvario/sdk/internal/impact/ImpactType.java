/*
 * Two impact kinds, phone only and tag, with their entries list built once when the enum class
 * initializes.
 */
package com.talvario.sdk.internal.impact;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ImpactType {
    PHONE_ONLY,
    TAG;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
