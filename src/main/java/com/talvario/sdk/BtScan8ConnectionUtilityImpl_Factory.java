/*
 * A Dagger factory that builds BtScan8ConnectionUtilityImpl from a context, the tag environment,
 * the scan extensions, the internal configuration and a time provider. get() resolves all five
 * providers and passes them, in constructor order, to a new instance on every call. newInstance
 * skips the providers when the caller already holds the dependencies.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.internal.util.TimeProvider;

import dagger.internal.Factory;

public final class BtScan8ConnectionUtilityImpl_Factory implements Factory<BtScan8ConnectionUtilityImpl> {
    private final Provider<Context> context;

    private final Provider<TagEnv> tagEnv;

    private final Provider<BtScanExtensions> extensions;

    private final Provider<InternalConfiguration> internalConfiguration;

    private final Provider<TimeProvider> timeProvider;

    /**
     * The providers are kept unresolved until get().
     */
    public BtScan8ConnectionUtilityImpl_Factory(Provider<Context> context, Provider<TagEnv> tagEnv, Provider<BtScanExtensions> extensions, Provider<InternalConfiguration> internalConfiguration, Provider<TimeProvider> timeProvider) {
        this.context = context;
        this.tagEnv = tagEnv;
        this.extensions = extensions;
        this.internalConfiguration = internalConfiguration;
        this.timeProvider = timeProvider;
    }

    public static BtScan8ConnectionUtilityImpl_Factory create(Provider<Context> context, Provider<TagEnv> tagEnv, Provider<BtScanExtensions> extensions, Provider<InternalConfiguration> internalConfiguration, Provider<TimeProvider> timeProvider) {
        return new BtScan8ConnectionUtilityImpl_Factory(context, tagEnv, extensions, internalConfiguration, timeProvider);
    }

    public static BtScan8ConnectionUtilityImpl newInstance(Context context, TagEnv tagEnv, BtScanExtensions extensions, InternalConfiguration internalConfiguration, TimeProvider timeProvider) {
        return new BtScan8ConnectionUtilityImpl(context, tagEnv, extensions, internalConfiguration, timeProvider);
    }

    @Override
    public BtScan8ConnectionUtilityImpl get() {
        // There is no caching here, so each call yields a distinct utility. Any sharing of the
        // context or time source comes from the provider bindings.
        return newInstance(context.get(), tagEnv.get(), extensions.get(), internalConfiguration.get(), timeProvider.get());
    }
}
