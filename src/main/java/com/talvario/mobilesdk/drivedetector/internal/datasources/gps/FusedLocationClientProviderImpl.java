/*
 * Supplies a fused location client only when Google Play services report themselves available for
 * the given Context, and null otherwise, so callers can fall back when the device lacks Play
 * services.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class FusedLocationClientProviderImpl implements FusedLocationClientProvider {
    private final Context context;

    public FusedLocationClientProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public FusedLocationProviderClient getFusedLocationClient() {
        // Only hand out a fused client when Play services report success (0)
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
            return LocationServices.getFusedLocationProviderClient(context);
        }
        // Reached whenever the check returns anything but success, so every caller must handle a
        // null client.
        return null;
    }
}
