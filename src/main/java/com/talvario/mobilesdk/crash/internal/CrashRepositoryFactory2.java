package com.talvario.mobilesdk.crash.internal;

public final class CrashRepositoryFactory2 implements F4.c_2 {
    private final T4.a_2 provider;

    public CrashRepositoryFactory2(final T4.a_2 provider) {
        this.provider = provider;
    }

    public static CrashRepositoryFactory2 create(final T4.a_2 provider) {
        return new CrashRepositoryFactory2(provider);
    }

    /**
     * Builds a new InitAwaitTowService on each call. The provider must yield a CrashEventHandler,
     * or the cast throws ClassCastException.
     */
    @Override
    public final InitAwaitTowService get() {
        return newInstance((CrashEventHandler) this.provider.get());
    }

    public static InitAwaitTowService newInstance(final CrashEventHandler crashEventHandler) {
        return new InitAwaitTowService(crashEventHandler);
    }
}
