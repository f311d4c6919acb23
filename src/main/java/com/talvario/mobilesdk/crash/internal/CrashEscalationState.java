package com.talvario.mobilesdk.crash.internal;

/**
 * Labels equal the constant names. CrashDaoImpl filters on the literal text 'TRIAGE' in SQL, so
 * that value is referenced outside this enum.
 */
public enum CrashEscalationState {
    TRIAGE("TRIAGE"),
    EMS_PENDING("EMS_PENDING"),
    PROCESSING("PROCESSING"),
    SERVICES("SERVICES"),
    CLOSED("CLOSED");

    private static final Y4.a_2 entries = kotlin.enums.a_2.a(values());
    private final String label;

    CrashEscalationState(String str) {
        this.label = str;
    }

    public static Y4.a_2 getEntries() {
        return entries;
    }

    public final String getLabel() {
        return this.label;
    }
}
