package com.talvario.mobilesdk.crash.internal;

public final class CrashUploaderFactory implements F4.c_2 {
    private final T4.a_2 provider;

    public CrashUploaderFactory(T4.a_2 provider) {
        this.provider = provider;
    }

    public static CrashUploaderFactory create(T4.a_2 provider) {
        return new CrashUploaderFactory(provider);
    }

    /**
     * Each call wraps the handler in a new InitAwaitCrashManager; nothing is cached.
     */
    public static InitAwaitCrashManager provideUploader(CrashEventHandler crashEventHandler) {
        return new InitAwaitCrashManager(crashEventHandler);
    }

    @Override
    public InitAwaitCrashManager get() {
        return provideUploader((CrashEventHandler) this.provider.get());
    }
}
