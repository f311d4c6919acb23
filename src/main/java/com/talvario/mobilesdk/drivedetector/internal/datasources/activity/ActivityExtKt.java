/*
 * Classifies activity-recognition readings as driving at low, medium or high confidence, or as on
 * foot. Each check has two forms: one tests a single detected activity, the other takes a full
 * result and tests only its first probable activity, returning false when the list is empty.
 * Driving means type 0 at or above the matching ActivityThresholds value.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import dagger.internal.Preconditions;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtKt {
    public static final boolean isHighConfidenceDriving(OsDetectedActivity osDetectedActivity) {
        Intrinsics.checkNotNullParameter(osDetectedActivity, "<this>");
        // Type 0 is IN_VEHICLE in getPrettyActivityType's mapping; a reading of IN_VEHICLE at 85%
        // passes, 84% does not.
        return osDetectedActivity.getType() == 0 && osDetectedActivity.getConfidence() >= ActivityThresholds.HIGH_CONFIDENCE_DRIVING;
    }

    public static final boolean isHighConfidenceDriving(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        // Only the first entry is considered, so a result listing STILL at 50% before IN_VEHICLE
        // at 90% is not high-confidence driving.
        OsDetectedActivity osDetectedActivity = (OsDetectedActivity) CollectionsKt.firstOrNull(osActivityRecognitionResult.getProbableActivities());
        if (osDetectedActivity != null) {
            return isHighConfidenceDriving(osDetectedActivity);
        }
        return false;
    }

    public static final boolean isLowConfidenceDriving(OsDetectedActivity osDetectedActivity) {
        Intrinsics.checkNotNullParameter(osDetectedActivity, "<this>");
        // With the threshold at 10, nearly any vehicle reading qualifies; because 10 < 60 < 85,
        // every high-confidence reading is also medium and low.
        return osDetectedActivity.getType() == 0 && osDetectedActivity.getConfidence() >= ActivityThresholds.LOW_CONFIDENCE_DRIVING;
    }

    public static final boolean isLowConfidenceDriving(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        OsDetectedActivity osDetectedActivity = (OsDetectedActivity) CollectionsKt.firstOrNull(osActivityRecognitionResult.getProbableActivities());
        if (osDetectedActivity != null) {
            return isLowConfidenceDriving(osDetectedActivity);
        }
        return false;
    }

    public static final boolean isMediumConfidenceDriving(OsDetectedActivity osDetectedActivity) {
        Intrinsics.checkNotNullParameter(osDetectedActivity, "<this>");
        // Example: IN_VEHICLE at 60% is medium but not high confidence.
        return osDetectedActivity.getType() == 0 && osDetectedActivity.getConfidence() >= ActivityThresholds.MEDIUM_CONFIDENCE_DRIVING;
    }

    public static final boolean isMediumConfidenceDriving(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        OsDetectedActivity osDetectedActivity = (OsDetectedActivity) CollectionsKt.firstOrNull(osActivityRecognitionResult.getProbableActivities());
        if (osDetectedActivity != null) {
            return isMediumConfidenceDriving(osDetectedActivity);
        }
        return false;
    }

    // ON_FOOT, WALKING, RUNNING
    private static final List<Integer> ON_FOOT_ACTIVITY_TYPES = kotlin.collections.ArraysKt.asList(new Integer[]{2, 7, 8});

    /**
     * Types 2, 7 and 8 count as on foot; the confidence cut-off is the literal 80, equal to
     * ActivityThresholds.ON_FOOT_CONFIDENCE, so WALKING at 80% passes and at 79% fails.
     */
    public static final boolean isOnFoot(OsDetectedActivity osDetectedActivity) {
        Intrinsics.checkNotNullParameter(osDetectedActivity, "<this>");
        return ON_FOOT_ACTIVITY_TYPES.contains(Integer.valueOf(osDetectedActivity.getType())) && osDetectedActivity.getConfidence() >= 80;
    }

    public static final boolean isOnFoot(OsActivityRecognitionResult osActivityRecognitionResult) {
        Intrinsics.checkNotNullParameter(osActivityRecognitionResult, "<this>");
        OsDetectedActivity osDetectedActivity = (OsDetectedActivity) CollectionsKt.firstOrNull(osActivityRecognitionResult.getProbableActivities());
        if (osDetectedActivity != null) {
            return isOnFoot(osDetectedActivity);
        }
        return false;
    }
}
