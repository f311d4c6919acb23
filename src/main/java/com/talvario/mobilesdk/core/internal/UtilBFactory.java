/*
 * Dagger factory that builds a new DigestStringHasher from the provided DigestProvider.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilBFactory implements Factory {
    private final Provider provider;

    public static UtilBFactory create(Provider provider) {
        return new UtilBFactory(provider);
    }

    @Override
    public com.talvario.mobilesdk.core.internal.util.DigestStringHasher get() {
        // Resolves the provider on every call, so each get returns a new hasher.
        return create((DigestProvider) this.provider.get());
    }

    public UtilBFactory(Provider provider) {
        this.provider = provider;
    }

    /**
     * This overload takes a resolved DigestProvider and returns a hasher; the other create takes a
     * Provider and returns the factory.
     */
    public static com.talvario.mobilesdk.core.internal.util.DigestStringHasher create(DigestProvider dependency) {
        return new com.talvario.mobilesdk.core.internal.util.DigestStringHasher(dependency);
    }
}
