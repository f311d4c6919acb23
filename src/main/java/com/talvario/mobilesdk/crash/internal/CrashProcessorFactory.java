package com.talvario.mobilesdk.crash.internal;

public final class CrashProcessorFactory implements F4.c_2 {
    private final T4.a_2 firstProvider;
    private final T4.a_2 secondProvider;
    private final T4.a_2 thirdProvider;

    /**
     * Argument order is fixed: the first provider must yield CrashPollingConfigurationDao, the
     * second CrashSettingsApi, the third Dispatchers2. A mismatch surfaces only as a
     * ClassCastException when get runs.
     */
    public CrashProcessorFactory(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static CrashProcessorFactory create(T4.a_2 provider, T4.a_2 provider2, T4.a_2 provider3) {
        return new CrashProcessorFactory(provider, provider2, provider3);
    }

    public static ApiLoggerAdapter provideProcessor(CrashPollingConfigurationDao crashPollingConfigurationDao, CrashSettingsApi crashSettingsApi, com.talvario.mobilesdk.util.internal.Dispatchers2 dispatchers2) {
        // Each call builds a new ApiLoggerAdapter; nothing is cached here.
        return new ApiLoggerAdapter(crashPollingConfigurationDao, crashSettingsApi, dispatchers2);
    }

    @Override
    public ApiLoggerAdapter get() {
        return provideProcessor((CrashPollingConfigurationDao) this.firstProvider.get(), (CrashSettingsApi) this.secondProvider.get(), (com.talvario.mobilesdk.util.internal.Dispatchers2) this.thirdProvider.get());
    }
}
