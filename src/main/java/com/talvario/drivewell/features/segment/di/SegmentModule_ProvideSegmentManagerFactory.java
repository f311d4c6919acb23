/*
 * A dagger Factory that yields a SegmentAnalyticsProvider. get takes an impl from the injected
 * provider, passes it through SegmentModule.provideSegmentManager, and checks that the result is
 * not null before returning it.
 */
package com.talvario.drivewell.features.segment.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;
import com.talvario.drivewell.features.segment.internal.SegmentAnalyticsProviderImpl;

import dagger.internal.Preconditions;

public final class SegmentModule_ProvideSegmentManagerFactory implements Factory {
    private final Provider implProvider;
    private final SegmentModule module;

    public SegmentModule_ProvideSegmentManagerFactory(SegmentModule segmentModule, Provider provider) {
        this.module = segmentModule;
        this.implProvider = provider;
    }

    public static SegmentModule_ProvideSegmentManagerFactory create(SegmentModule segmentModule, Provider provider) {
        return new SegmentModule_ProvideSegmentManagerFactory(segmentModule, provider);
    }

    /**
     * This static form lets callers pass the module and impl directly. checkNotNullFromProvides
     * throws if the module returns null.
     */
    public static SegmentAnalyticsProvider provideSegmentManager(SegmentModule segmentModule, SegmentAnalyticsProviderImpl segmentAnalyticsProviderImpl) {
        SegmentAnalyticsProvider provideSegmentManager = segmentModule.provideSegmentManager(segmentAnalyticsProviderImpl);
        Preconditions.checkNotNullFromProvides(provideSegmentManager);
        return provideSegmentManager;
    }

    @Override
    public SegmentAnalyticsProvider get() {
        // implProvider is queried afresh on each get, so whether the same impl comes back depends
        // on how that provider is scoped.
        return provideSegmentManager(this.module, (SegmentAnalyticsProviderImpl) this.implProvider.get());
    }
}
