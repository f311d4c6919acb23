/*
 * Builds SegmentAnalyticsProviderImpl for Dagger from injected providers of a Context and a
 * DataStore. The constructor and create only store the providers and resolve nothing. get resolves
 * both and hands the values to newInstance, so each call yields a new instance unless the
 * providers themselves cache.
 */
package com.talvario.drivewell.features.segment.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.datastore.core.DataStore;

public final class SegmentAnalyticsProviderImpl_Factory implements Factory<SegmentAnalyticsProviderImpl> {

    private final Provider<Context> contextProvider;
    private final Provider<DataStore> preferencesProvider;

    public SegmentAnalyticsProviderImpl_Factory(Provider<Context> contextProvider,
                                                Provider<DataStore> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SegmentAnalyticsProviderImpl get() {
        // Both providers are resolved again on every call, context first and then preferences.
        return newInstance(contextProvider.get(), preferencesProvider.get());
    }

    public static SegmentAnalyticsProviderImpl_Factory create(Provider<Context> context,
                                                              Provider<DataStore> preferences) {
        return new SegmentAnalyticsProviderImpl_Factory(context,preferences);
    }

    public static SegmentAnalyticsProviderImpl newInstance(Context context,
                                                           DataStore preferences) {
        return new SegmentAnalyticsProviderImpl(context,preferences);
    }

}
