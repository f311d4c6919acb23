/*
 * Dagger factory for CrashRepositoryImpl. The constructor captures five providers. Each get call
 * reads every one, casts it to the type the repository constructor needs, and passes them in that
 * constructor's order through the static create. A new repository comes back each time.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class CrashSettingsProvider implements Factory {
    /**
     * Each provider must yield the type it is cast to in get: sessionProvider a CrashAssistApi,
     * settingsProvider a CrashDao, dispatcherProvider a RoadsideServiceForCrashDao, configProvider
     * an IdProvider and utilProvider a Dispatchers. Any other type fails with ClassCastException.
     */
    private final Provider configProvider;
    private final Provider dispatcherProvider;
    private final Provider sessionProvider;
    private final Provider settingsProvider;
    private final Provider utilProvider;

    public CrashSettingsProvider(Provider sessionProvider, Provider settingsProvider, Provider dispatcherProvider, Provider configProvider, Provider utilProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.utilProvider = utilProvider;
    }

    public static CrashSettingsProvider create(Provider sessionProvider, Provider settingsProvider, Provider dispatcherProvider, Provider configProvider, Provider utilProvider) {
        return new CrashSettingsProvider(sessionProvider, settingsProvider, dispatcherProvider, configProvider, utilProvider);
    }

    public static CrashRepositoryImpl create(CrashAssistApi session2, CrashDao settings, RoadsideServiceForCrashDao dispatcher, IdProvider config, Dispatchers util) {
        return new CrashRepositoryImpl(session2, settings, dispatcher, config, util);
    }

    @Override
    public CrashRepositoryImpl get() {
        return create((CrashAssistApi) this.sessionProvider.get(), (CrashDao) this.settingsProvider.get(), (RoadsideServiceForCrashDao) this.dispatcherProvider.get(), (IdProvider) this.configProvider.get(), (Dispatchers) this.utilProvider.get());
    }
}
