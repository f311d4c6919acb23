/*
 * Thin adapter exposing a Play Services DetectedActivity through OsDetectedActivity; confidence
 * and type are read from the wrapped object on every call, and toString renders text such as "90%
 * IN_VEHICLE" via getPretty.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.google.android.gms.location.DetectedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidDetectedActivity implements OsDetectedActivity {
    private final DetectedActivity src;

    public AndroidDetectedActivity(DetectedActivity src) {
        Intrinsics.checkNotNullParameter(src, "src");
        this.src = src;
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsDetectedActivity
    public int getConfidence() {
        return this.src.getConfidence();
    }

    @Override // com.talvario.mobilesdk.drivedetector.internal.datasources.activity.OsDetectedActivity
    public int getType() {
        return this.src.getType();
    }

    public String toString() {
        return OsActivityRecognitionResultPrettyKt.getPretty(this);
    }
}
