/*
 * Dagger factory that wraps the LocationClientSource from locationClientProvider in a new
 * CurrentLocationProvider on every get call. The static create(LocationClientSource) does the
 * construction, so code outside Dagger can build one directly from an existing source.
 */
package com.talvario.mobilesdk.crash.internal;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocationClientProvider implements Factory {
    private final Provider locationClientProvider;

    public LocationClientProvider(Provider locationClientProvider) {
        this.locationClientProvider = locationClientProvider;
    }

    public static LocationClientProvider create(Provider locationClientProvider) {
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
