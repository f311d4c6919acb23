/*
 * Dagger factory that builds a TimeProviderImpl from a ContentResolver taken from its provider,
 * with static helpers to create the factory or build an instance directly.
 */
package com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider;

import dagger.internal.Factory;

import javax.inject.Provider;


import android.content.ContentResolver;

public final class TimeProviderImpl_Factory implements Factory<TimeProviderImpl> {
    private final Provider contentResolverProvider;

    public TimeProviderImpl_Factory(Provider provider) {
        this.contentResolverProvider = provider;
    }

    public static TimeProviderImpl_Factory create(Provider provider) {
        return new TimeProviderImpl_Factory(provider);
    }

    public static TimeProviderImpl newInstance(ContentResolver contentResolver) {
        return new TimeProviderImpl(contentResolver);
    }

    @Override
    public TimeProviderImpl get() {
        // Each call builds a new instance, so boot_count is read again every time.
        return newInstance((ContentResolver) this.contentResolverProvider.get());
    }
}
