/*
 * Reports whether a service declares every foreground-service type bit in the mask i; for example,
 * declared 0b0110 with i 0b0010 is true, and with i 0b1010 is false.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.manifestinfo;

import android.annotation.SuppressLint;
import android.content.pm.ServiceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceInfoExtensionsKt {
    @SuppressLint({"NewApi"})
    public static final boolean hasForegroundServiceType(ServiceInfo serviceInfo, int i) {
        Intrinsics.checkNotNullParameter(serviceInfo, "<this>");
        // The lint check is suppressed, so callers must confirm the API level before calling,
        // because getForegroundServiceType does not exist on older levels.
        return (serviceInfo.getForegroundServiceType() & i) == i;
    }
}
