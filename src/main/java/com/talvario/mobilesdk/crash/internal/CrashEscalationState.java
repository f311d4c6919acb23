/*
 * Lists the five escalation states a crash can be in. Each label equals its constant's name, and
 * the Kotlin entries list is built once from values().
 */
package com.talvario.mobilesdk.crash.internal;

public enum CrashEscalationState {
    TRIAGE("TRIAGE"),
    EMS_PENDING("EMS_PENDING"),
    PROCESSING("PROCESSING"),
    SERVICES("SERVICES"),
    CLOSED("CLOSED");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String label;

    CrashEscalationState(String str) {
        this.label = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
