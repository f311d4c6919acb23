/*
 * Dagger factory that builds a new CrashManagerImpl from the CrashRepository its provider
 * supplies.
 */
package com.talvario.mobilesdk.crash.internal;

public final class CrashManagerImplFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public CrashManagerImplFactory(final javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static CrashManagerImplFactory create(final javax.inject.Provider provider) {
        return new CrashManagerImplFactory(provider);
    }

    @Override
    public final CrashManagerImpl get() {
        // Each call reads the provider once; a value that is not a CrashRepository throws
        // ClassCastException.
        return newInstance((CrashRepository) this.provider.get());
    }

    public static CrashManagerImpl newInstance(final CrashRepository crashRepository) {
        return new CrashManagerImpl(crashRepository);
    }
}
