/*
 * Dagger factory for SecureSettingsReader. create() only stores the provider, and nothing is read
 * until get(). get() takes a ContentResolver from the provider and passes it to newInstance, which
 * code holding a resolver can call without the factory.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.ContentResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SecureSettingsReader over the provided ContentResolver on each get().
 */
public final class SecureSettingsReaderFactory implements Factory {
    private final Provider contentResolverProvider;

    public SecureSettingsReaderFactory(Provider contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    public static SecureSettingsReaderFactory create(Provider contentResolverProvider) {
        return new SecureSettingsReaderFactory(contentResolverProvider);
    }

    @Override
    public SecureSettingsReader get() {
        // If the provider yields anything other than a ContentResolver, this cast throws
        // ClassCastException.
        return newInstance((ContentResolver) this.contentResolverProvider.get());
    }

    public static SecureSettingsReader newInstance(ContentResolver contentResolver) {
        return new SecureSettingsReader(contentResolver);
    }
}
