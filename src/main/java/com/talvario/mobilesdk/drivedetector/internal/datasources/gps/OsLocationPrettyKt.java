/*
 * Renders an OsLocation as a one-line debug string of its age, provider, accuracy and speed
 * fields.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import com.talvario.mobilesdk.drivedetector.internal.util.logging.PrettyAgeKt;

public final class OsLocationPrettyKt {
    public static final String getPretty(OsLocation osLocation) {
        // Reads the raw provider, so a missing one prints null rather than UNKNOWN, as do absent
        // readings.
        return "OsLocation(age=" + PrettyAgeKt.prettyAgeFromDdTime(OsLocationKt.getDdTime(osLocation)) + ", provider=" + osLocation.getProvider() + ", accuracy=" + OsLocationKt.getAccuracyOrNull(osLocation) + ", speed=" + OsLocationKt.getSpeedOrNull(osLocation) + ",speedAccuracy=" + OsLocationKt.getSpeedAccuracyOrNull(osLocation) + ")";
    }
}
