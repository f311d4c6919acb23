package com.talvario.mobilesdk.drivedetector.internal.datasources.gps;

import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Gives the fused location client, or null when Play services cannot serve it.
 */
public interface FusedLocationClientProvider {
    FusedLocationProviderClient getFusedLocationClient();
}
