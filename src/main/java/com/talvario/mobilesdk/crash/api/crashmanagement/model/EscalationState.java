/*
 * Five escalation states from TRIAGE to CLOSED; getEntries() returns a list made once at class
 * load, holding them in declared order.
 */
package com.talvario.mobilesdk.crash.api.crashmanagement.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum EscalationState {
    TRIAGE,
    EMS_PENDING,
    PROCESSING,
    SERVICES,
    CLOSED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
