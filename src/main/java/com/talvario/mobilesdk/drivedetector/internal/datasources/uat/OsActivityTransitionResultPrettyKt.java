/*
 * Formats transition events and results as debug text, turning numeric transition types into words
 * and delegating activity-type names to the activity-recognition formatter.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uat;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsActivityRecognitionResultPrettyKt;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.PrettyAgeKt;

public final class OsActivityTransitionResultPrettyKt {
    public static final String getPretty(OsActivityTransitionEvent osActivityTransitionEvent) {
        return "OsActivityTransitionEvent(age=" + PrettyAgeKt.prettyAgeFromDdTime(OsActivityTransitionResultKt.getDdTime(osActivityTransitionEvent)) + ", " + getPrettyActivityTransitionType(osActivityTransitionEvent.getTransitionType()) + " " + OsActivityRecognitionResultPrettyKt.getPrettyActivityType(osActivityTransitionEvent.getActivityType()) + ")";
    }

    public static final String getPretty(OsActivityTransitionResult osActivityTransitionResult) {
        // Relies on the list's toString, which prints each event through its own getPretty-backed
        // toString.
        return "OsActivityTransitionResult(" + osActivityTransitionResult.getTransitionEvents() + ")";
    }

    public static final String getPrettyActivityTransitionType(int i) {
        if (i == 0) {
            return "ENTER";
        }
        // Only 0 and 1 have names; any other value, such as 2 or -1, yields ?.
        if (i != 1) {
            return "?";
        }
        return "EXIT";
    }
}
