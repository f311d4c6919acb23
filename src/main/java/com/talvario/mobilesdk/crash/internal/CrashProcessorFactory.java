package com.talvario.mobilesdk.crash.internal;

public final class CrashProcessorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;

    /**
     * Argument order is fixed: the first provider must yield CrashPollingConfigurationDao, the
     * second CrashSettingsApi, the third Dispatchers. A mismatch surfaces only as a
     * ClassCastException when get runs.
     */
    public CrashProcessorFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static CrashProcessorFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new CrashProcessorFactory(provider, provider2, provider3);
    }

    public static CrashPollingConfigurationRepositoryImpl provideProcessor(CrashPollingConfigurationDao crashPollingConfigurationDao, CrashSettingsApi crashSettingsApi, com.talvario.mobilesdk.util.internal.Dispatchers dispatchers2) {
        // Each call builds a new CrashPollingConfigurationRepositoryImpl; nothing is cached here.
        return new CrashPollingConfigurationRepositoryImpl(crashPollingConfigurationDao, crashSettingsApi, dispatchers2);
    }

    @Override
    public CrashPollingConfigurationRepositoryImpl get() {
        return provideProcessor((CrashPollingConfigurationDao) this.firstProvider.get(), (CrashSettingsApi) this.secondProvider.get(), (com.talvario.mobilesdk.util.internal.Dispatchers) this.thirdProvider.get());
    }
}
