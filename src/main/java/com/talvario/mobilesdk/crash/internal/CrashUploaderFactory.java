/*
 * Wraps a CrashEventHandler, fetched from the single provider on each get, in a new
 * InitAwaitCrashManager. Nothing is cached, and a provider yielding another type fails the cast in
 * get.
 */
package com.talvario.mobilesdk.crash.internal;

public final class CrashUploaderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public CrashUploaderFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static CrashUploaderFactory create(javax.inject.Provider provider) {
        return new CrashUploaderFactory(provider);
    }

    public static InitAwaitCrashManager provideUploader(CrashEventHandler crashEventHandler) {
        return new InitAwaitCrashManager(crashEventHandler);
    }

    @Override
    public InitAwaitCrashManager get() {
        return provideUploader((CrashEventHandler) this.provider.get());
    }
}
