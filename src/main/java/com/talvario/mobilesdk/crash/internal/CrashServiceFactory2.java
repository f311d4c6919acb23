package com.talvario.mobilesdk.crash.internal;

public final class CrashServiceFactory2 implements F4.c_2 {
    private final T4.a_2 provider;

    public CrashServiceFactory2(final T4.a_2 provider) {
        this.provider = provider;
    }

    public static CrashServiceFactory2 create(final T4.a_2 provider) {
        return new CrashServiceFactory2(provider);
    }

    /**
     * Builds a new CrashManagerImpl on each call. The provider must yield a CrashRepository, or
     * the cast throws ClassCastException.
     */
    @Override
    public final CrashManagerImpl get() {
        return newInstance((CrashRepository) this.provider.get());
    }

    public static CrashManagerImpl newInstance(final CrashRepository crashRepository) {
        return new CrashManagerImpl(crashRepository);
    }
}
