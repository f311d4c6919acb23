/*
 * Dagger factory that builds a new InitAwaitTowService from the CrashEventHandler its provider
 * supplies.
 */
package com.talvario.mobilesdk.crash.internal;

public final class InitAwaitTowServiceFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public InitAwaitTowServiceFactory(final javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static InitAwaitTowServiceFactory create(final javax.inject.Provider provider) {
        return new InitAwaitTowServiceFactory(provider);
    }

    @Override
    public final InitAwaitTowService get() {
        // The provider is read on every call, so each get returns a new service; a value that is
        // not a CrashEventHandler throws ClassCastException.
        return newInstance((CrashEventHandler) this.provider.get());
    }

    public static InitAwaitTowService newInstance(final CrashEventHandler crashEventHandler) {
        return new InitAwaitTowService(crashEventHandler);
    }
}
