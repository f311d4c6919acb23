package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.google.android.gms.internal.location.zzek;
import com.google.android.gms.location.e_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps only the request id of a geofence, read once at construction.
 */
public final class AndroidGeofence implements OsGeofence {
    private final String requestId;

    public AndroidGeofence(e_2 geofence) {
        Intrinsics.checkNotNullParameter(geofence, "src");
        // The request id is read straight from the parcelable geofence implementation
        String requestId2 = ((zzek) geofence).a;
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
