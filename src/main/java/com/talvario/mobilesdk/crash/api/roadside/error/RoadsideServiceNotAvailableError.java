/*
 * Exception naming a roadside service type that is not available. The enum's name fills the
 * message, so TOW gives "The requested TOW Roadside service is not available."
 */
package com.talvario.mobilesdk.crash.api.roadside.error;

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType;

import kotlin.jvm.internal.Intrinsics;

public final class RoadsideServiceNotAvailableError extends Exception {
    public RoadsideServiceNotAvailableError(RoadsideServiceType serviceType) {
        super(buildMessage(serviceType));
    }

    private static final String buildMessage(RoadsideServiceType serviceType) {
        // A null type fails here, before super() runs.
        Intrinsics.checkNotNullParameter(serviceType, "serviceType");
        return "The requested " + serviceType + " Roadside service is not available.";
    }
}
