package com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider;

import dagger.internal.InstanceFactory;


import android.content.ContentResolver;

public final class TimeProviderImpl_Factory implements InstanceFactory {
    private final InstanceFactory contentResolverProvider;

    public TimeProviderImpl_Factory(InstanceFactory provider) {
        this.contentResolverProvider = provider;
    }

    public static TimeProviderImpl_Factory create(InstanceFactory provider) {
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
