/*
 * Enumerates app importance levels. getEntries returns the constants as a list, built once from
 * values() in declaration order.
 */
package com.talvario.mobilesdk.appstate.tminternal.appimportance;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum AppImportance {
    FOREGROUND,
    FOREGROUND_SERVICE,
    VISIBLE,
    CACHED,
    TOP_SLEEPING,
    SERVICE,
    OTHER,
    PERCEPTIBLE;

    public static EnumEntries getEntries() {
        return AppImportance.$ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
