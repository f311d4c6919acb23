/*
 * Converts a UatEvent into a UatDiagnosticEvent. It records two ages, one from the event's own
 * time and one from the ddTime derived from its payload, together with the payload's activity name
 * and transition name.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionResultKt;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.UatDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class UatDiagnosticExtKt {
    /**
     * Maps transition type 0 to "ACTIVITY_TRANSITION_ENTER" and 1 to "ACTIVITY_TRANSITION_EXIT".
     * Any other value becomes its decimal text; for example, 3 gives "3", so unexpected values are
     * still recorded instead of throwing.
     */
    private static final String getDiagnosticTransitionName(int i) {
        return i != 0 ? i != 1 ? String.valueOf(i) : "ACTIVITY_TRANSITION_EXIT" : "ACTIVITY_TRANSITION_ENTER";
    }

    /**
     * The payload is read three times: for its ddTime, its activity type and its transition type.
     */
    public static final UatDiagnosticEvent toDiagnosticEvent(UatEvent uatEvent, AgeFormatter ageFormatter) {
        return new UatDiagnosticEvent(uatEvent.getTime().getSystemMillis(), ageFormatter.prettyAgeFromDdTime(uatEvent.getTime()), ageFormatter.prettyAgeFromDdTime(OsActivityTransitionResultKt.getDdTime(uatEvent.getPayload())), ActivityDiagnosticExtKt.getDiagnosticActivityName(uatEvent.getPayload().getActivityType()), getDiagnosticTransitionName(uatEvent.getPayload().getTransitionType()));
    }
}
