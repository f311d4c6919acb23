/*
 * Dagger factory that builds ImpactUploadRetryDelayProviderImpl around an
 * ImpactUploadExponentialBackoff taken from its provider. get reads the provider on every call, so
 * each call yields a new delay provider with an empty retry-count map, and counts kept by an
 * earlier instance are not carried over.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImpactUploadRetryDelayProviderImpl_Factory implements Factory {
    private final Provider backoffProvider;

    @Override
    public ImpactUploadRetryDelayProviderImpl get() {
        return newInstance((ImpactUploadExponentialBackoff) this.backoffProvider.get());
    }

    public ImpactUploadRetryDelayProviderImpl_Factory(Provider provider) {
        this.backoffProvider = provider;
    }

    public static ImpactUploadRetryDelayProviderImpl_Factory create(Provider provider) {
        return new ImpactUploadRetryDelayProviderImpl_Factory(provider);
    }

    public static ImpactUploadRetryDelayProviderImpl newInstance(ImpactUploadExponentialBackoff impactUploadExponentialBackoff) {
        return new ImpactUploadRetryDelayProviderImpl(impactUploadExponentialBackoff);
    }
}
