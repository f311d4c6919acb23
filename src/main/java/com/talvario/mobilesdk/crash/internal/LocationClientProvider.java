package com.talvario.mobilesdk.crash.internal;

import T4.a_2;
import F4.c_2;

public final class LocationClientProvider implements c_2 {
    private final a_2 locationClientProvider;

    public LocationClientProvider(a_2 locationClientProvider) {
        this.locationClientProvider = locationClientProvider;
    }

    public static LocationClientProvider create(a_2 locationClientProvider) {
        return new LocationClientProvider(locationClientProvider);
    }

    public static CurrentLocationProvider create(LocationClientSource locationClientProvider) {
        return new CurrentLocationProvider(locationClientProvider);
    }

    @Override
    public CurrentLocationProvider get() {
        return create((LocationClientSource) this.locationClientProvider.get());
    }
}
