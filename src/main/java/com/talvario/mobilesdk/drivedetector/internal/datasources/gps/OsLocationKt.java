/*
 * Turns an OsLocation into the SDK's own value types and nullable readings: each optional field
 * comes back as null when its has-flag is false, so callers can tell an absent reading from a real
 * zero.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng;

public final class OsLocationKt {
    public static final Float getAccuracyOrNull(OsLocation osLocation) {
        if (osLocation.hasAccuracy()) {
            return Float.valueOf(osLocation.getAccuracy());
        }
        return null;
    }

    public static final DdTime getDdTime(OsLocation osLocation) {
        // Combines boot count, elapsed-realtime nanos and the location's getTime() value into one
        // DdTime.
        return new DdTime(osLocation.getBootCount(), osLocation.getElapsedRealtimeNanos(), osLocation.getTime());
    }

    public static final LatLng getLatLng(OsLocation osLocation) {
        return new LatLng(osLocation.getLatitude(), osLocation.getLongitude());
    }

    public static final String getSafeProvider(OsLocation osLocation) {
        String provider = osLocation.getProvider();
        // A null provider becomes the literal UNKNOWN, so callers always get a non-null string.
        return provider == null ? "UNKNOWN" : provider;
    }

    public static final Float getSpeedAccuracyOrNull(OsLocation osLocation) {
        if (osLocation.hasSpeedAccuracy()) {
            return Float.valueOf(osLocation.getSpeedAccuracyMetersPerSecond());
        }
        return null;
    }

    public static final Float getSpeedOrNull(OsLocation osLocation) {
        if (osLocation.hasSpeed()) {
            return Float.valueOf(osLocation.getSpeed());
        }
        return null;
    }
}
