/*
 * Supplies the Google Play services FusedLocationProviderClient that location requests go through.
 */
package com.talvario.mobilesdk.crash.internal;

import com.google.android.gms.location.FusedLocationProviderClient;

public interface LocationClientSource {
    FusedLocationProviderClient getLocationClient();
}
