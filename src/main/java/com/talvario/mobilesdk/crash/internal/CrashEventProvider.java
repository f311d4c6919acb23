/*
 * Dagger factory for CrashLocationRepositoryImpl. get reads one value from each of the three
 * providers and casts it. It then hands all three to the static create, which calls the repository
 * constructor, so every call builds a new repository.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class CrashEventProvider implements Factory {
    /**
     * sessionProvider must yield a CrashAssistApi, configProvider an IdProvider and utilProvider a
     * Dispatchers. Any other type makes the casts in get throw ClassCastException.
     */
    private final Provider configProvider;
    private final Provider sessionProvider;
    private final Provider utilProvider;

    public CrashEventProvider(Provider sessionProvider, Provider configProvider, Provider utilProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.utilProvider = utilProvider;
    }

    public static CrashEventProvider create(Provider sessionProvider, Provider configProvider, Provider utilProvider) {
        return new CrashEventProvider(sessionProvider, configProvider, utilProvider);
    }

    public static CrashLocationRepositoryImpl create(CrashAssistApi session2, IdProvider config, Dispatchers util) {
        return new CrashLocationRepositoryImpl(session2, config, util);
    }

    @Override
    public CrashLocationRepositoryImpl get() {
        return create((CrashAssistApi) this.sessionProvider.get(), (IdProvider) this.configProvider.get(), (Dispatchers) this.utilProvider.get());
    }
}
