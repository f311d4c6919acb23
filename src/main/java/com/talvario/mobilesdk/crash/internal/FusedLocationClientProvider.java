package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.k_2;

public final class FusedLocationClientProvider implements LocationClientSource {
    private final Context context;

    public FusedLocationClientProvider(Context context) {
        p4.c0_2.t(context, "context");
        this.context = context;
    }

    @Override
    public FusedLocationProviderClient getLocationClient() {
        // A client is only handed out when Google Play services reports success (0).
        if (y2.b.d.b(this.context, y2.c_2.a) == 0) {
            return k_2.a(this.context);
        }
        // Any other availability status returns null, so every caller of getLocationClient must
        // handle a missing client.
        return null;
    }
}
