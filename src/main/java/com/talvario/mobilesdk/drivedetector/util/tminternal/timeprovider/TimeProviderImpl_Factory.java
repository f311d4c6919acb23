package com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider;

import factories.InstanceFactory;

import providers.InstanceProvider;

import android.content.ContentResolver;

public final class TimeProviderImpl_Factory implements InstanceFactory {
    private final InstanceProvider contentResolverProvider;

    public TimeProviderImpl_Factory(InstanceProvider provider) {
        this.contentResolverProvider = provider;
    }

    public static TimeProviderImpl_Factory create(InstanceProvider provider) {
        return new TimeProviderImpl_Factory(provider);
    }

    public static TimeProviderImpl newInstance(ContentResolver contentResolver) {
        return new TimeProviderImpl(contentResolver);
    }

    @Override
    public TimeProviderImpl get() {
        return newInstance((ContentResolver) this.contentResolverProvider.get());
    }
}
