/*
 * A permission counts as missing only when it is required and not granted, so an ungranted
 * optional permission is never missing.
 */
package com.talvario.mobilesdk.drivedetector.internal.permission;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionStatusKt {
    public static final boolean getMissing(PermissionStatus status) {
        Intrinsics.checkNotNullParameter(status, "<this>");
        return status.getRequired() && !status.getGranted();
    }
}
