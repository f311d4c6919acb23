/*
 * Supplies AgeFormatterImpl objects to Dagger, each wired to a TimeProvider taken from the held
 * provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.util.logging;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class AgeFormatterImpl_Factory implements Factory {
    private final Provider timeProvider;

    public AgeFormatterImpl_Factory(Provider provider) {
        this.timeProvider = provider;
    }

    public static AgeFormatterImpl_Factory create(Provider provider) {
        return new AgeFormatterImpl_Factory(provider);
    }

    public static AgeFormatterImpl newInstance(TimeProvider timeProvider) {
        return new AgeFormatterImpl(timeProvider);
    }

    @Override
    public AgeFormatterImpl get() {
        // Each call reads the provider again and builds a new formatter instance.
        return newInstance((TimeProvider) this.timeProvider.get());
    }
}
