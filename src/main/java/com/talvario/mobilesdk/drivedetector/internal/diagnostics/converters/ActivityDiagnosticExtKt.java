/*
 * Converts an activity recognition event into a diagnostic record. The record holds the event's
 * system millis, readable ages of both the event and the underlying recognition result, and one
 * name and confidence pair per probable activity. Activity type codes become fixed names, and
 * codes without a name pass through as their decimal text.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResultKt;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsDetectedActivity;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ActivityDiagnostic;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.ActivityDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ActivityDiagnosticExtKt {
    /**
     * Codes 0 to 5, 7 and 8 have names; any other value is returned as its number, so 6 becomes
     * "6" and -1 becomes "-1".
     */
    public static final String getDiagnosticActivityName(int i) {
        if (i == 0) {
            return "IN_VEHICLE";
        }
        if (i == 1) {
            return "ON_BICYCLE";
        }
        if (i == 2) {
            return "ON_FOOT";
        }
        if (i == 3) {
            return "STILL";
        }
        if (i == 4) {
            return "UNKNOWN";
        }
        if (i == 5) {
            return "TILTING";
        }
        if (i == 7) {
            return "WALKING";
        }
        if (i == 8) {
            return "RUNNING";
        }
        return String.valueOf(i);
    }

    public static final ActivityDiagnosticEvent toDiagnosticEvent(ActivityEvent activityEvent, AgeFormatter ageFormatter) {
        Long systemMillis = activityEvent.getTime().getSystemMillis();
        String eventAge = ageFormatter.prettyAgeFromDdTime(activityEvent.getTime());
        // Two ages are recorded because the event's own time and the time carried inside the
        // recognition payload are formatted separately.
        String resultAge = ageFormatter.prettyAgeFromDdTime(OsActivityRecognitionResultKt.getDdTime(activityEvent.getPayload()));
        Iterable<OsDetectedActivity> probableActivities = activityEvent.getPayload().getProbableActivities();
        // The list is presized to the number of activities when they form a Collection, and to the
        // Kotlin default of 10 otherwise; the activities' order is kept.
        ArrayList<ActivityDiagnostic> activityDiagnostics = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(probableActivities, 10));
        for (OsDetectedActivity osDetectedActivity : probableActivities) {
            activityDiagnostics.add(toDiagnostics(osDetectedActivity));
        }
        return new ActivityDiagnosticEvent(systemMillis, eventAge, resultAge, activityDiagnostics);
    }

    public static final ActivityDiagnostic toDiagnostics(OsDetectedActivity osDetectedActivity) {
        return new ActivityDiagnostic(getDiagnosticActivityName(osDetectedActivity.getType()), osDetectedActivity.getConfidence());
    }
}
