/*
 * Wraps a Play Services Geofence by copying only its request ID when it is built, so later reads
 * never touch the source object. toString gives "OsGeofence(requestId=...)" through the shared
 * pretty helper.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.google.android.gms.location.Geofence;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidGeofence implements OsGeofence {
    private final String requestId;

    public AndroidGeofence(Geofence geofence) {
        Intrinsics.checkNotNullParameter(geofence, "src");
        String requestId2 = geofence.getRequestId();
        // A null request ID throws here instead of being stored, so getRequestId never returns
        // null.
        Intrinsics.checkNotNullExpressionValue(requestId2, "getRequestId(...)");
        this.requestId = requestId2;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public String toString() {
        return OsGeofencingEventPrettyKt.getPretty(this);
    }
}
