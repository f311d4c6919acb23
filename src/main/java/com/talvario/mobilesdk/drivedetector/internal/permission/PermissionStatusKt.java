package com.talvario.mobilesdk.drivedetector.internal.permission;

import app.sensor.c0_2;

public final class PermissionStatusKt {
    /**
     * Missing means required and not granted. An optional permission that is not granted is never
     * missing.
     */
    public static final boolean getMissing(PermissionStatus status) {
        c0_2.t(status, "<this>");
        return status.getRequired() && !status.getGranted();
    }
}
