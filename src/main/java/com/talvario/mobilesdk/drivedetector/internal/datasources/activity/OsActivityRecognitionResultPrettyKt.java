/*
 * Builds log strings for recognition data, such as "90% IN_VEHICLE" for one activity and a result
 * string with its age and the list of activities.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.talvario.mobilesdk.drivedetector.internal.util.logging.PrettyAgeKt;

import kotlin.jvm.internal.Intrinsics;

public final class OsActivityRecognitionResultPrettyKt {
    public static final String getPretty(OsDetectedActivity osDetectedActivity) {
        Intrinsics.checkNotNullParameter(osDetectedActivity, "<this>");
        return osDetectedActivity.getConfidence() + "% " + getPrettyActivityType(osDetectedActivity.getType());
    }

    public static final String getPretty(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        // The list's toString calls each element's toString, which for AndroidDetectedActivity is
        // getPretty, giving output like OsActivityRecognitionResult(age=..., [90% IN_VEHICLE, 10%
        // STILL]).
        return "OsActivityRecognitionResult(age=" + PrettyAgeKt.prettyAgeFromDdTime(OsActivityRecognitionResultKt.getDdTime(osActivityRecognitionResult)) + ", " + osActivityRecognitionResult.getProbableActivities() + ")";
    }

    public static final String getPrettyActivityType(int activityType) {
        switch (activityType) {
            case 0:
                return "IN_VEHICLE";
            case 1:
                return "ON_BICYCLE";
            case 2:
                return "ON_FOOT";
            case 3:
                return "STILL";
            case 4:
                return "UNKNOWN";
            case 5:
                return "TILTING";
            case 6:
            // Case 6 falls through to default, so 6 and any value outside 0 to 8 print as "?".
            default:
                return "?";
            case 7:
                return "WALKING";
            case 8:
                return "RUNNING";
        }
    }
}
