/*
 * Holds the confidence percentages used to classify readings; the driving levels rise 10, 60, 85,
 * so passing a higher level implies passing the lower ones.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

public final class ActivityThresholds {
    public static final int HIGH_CONFIDENCE_DRIVING = 85;
    public static final ActivityThresholds INSTANCE = new ActivityThresholds();
    public static final int LOW_CONFIDENCE_DRIVING = 10;
    public static final int MEDIUM_CONFIDENCE_DRIVING = 60;
    public static final int ON_FOOT_CONFIDENCE = 80;

    private ActivityThresholds() {
    }
}
