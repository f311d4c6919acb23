/*
 * Supplies a fused location client for the stored Context, but first checks Google Play services
 * availability against the library's required version. When the check fails it returns null, so
 * callers must handle a missing client.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.LocationServices;

public final class FusedLocationClientProvider implements LocationClientSource {
    private final Context context;

    public FusedLocationClientProvider(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public FusedLocationProviderClient getLocationClient() {
        // A client is only handed out when Google Play services reports success (0).
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            return LocationServices.getFusedLocationProviderClient(this.context);
        }
        // Any non-zero status lands here, such as services that are missing, disabled or outdated.
        return null;
    }
}
