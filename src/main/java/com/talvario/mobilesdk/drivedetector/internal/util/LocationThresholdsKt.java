/*
 * Treats a location as high accuracy only if it reports an accuracy strictly below the configured
 * high-accuracy limit, so fixes without an accuracy never qualify.
 */
package com.talvario.mobilesdk.drivedetector.internal.util;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;

public final class LocationThresholdsKt {
    public static final boolean isHighAccuracy(OsLocation osLocation, LocationThresholds locationThresholds) {
        return osLocation.hasAccuracy() && osLocation.getAccuracy() < locationThresholds.getHighAccuracyM();
    }
}
