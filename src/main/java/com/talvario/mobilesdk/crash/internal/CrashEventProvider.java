package com.talvario.mobilesdk.crash.internal;

import F4.c_2;
import T4.a_2;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Every get() builds a new CrashLocationRepositoryImpl; nothing is cached here, and all three
 * providers are resolved again on each call.
 */
public final class CrashEventProvider implements c_2 {
    private final a_2 configProvider;
    private final a_2 sessionProvider;
    private final a_2 utilProvider;

    public CrashEventProvider(a_2 sessionProvider, a_2 configProvider, a_2 utilProvider) {
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.utilProvider = utilProvider;
    }

    public static CrashEventProvider create(a_2 sessionProvider, a_2 configProvider, a_2 utilProvider) {
        return new CrashEventProvider(sessionProvider, configProvider, utilProvider);
    }

    public static CrashLocationRepositoryImpl create(CrashAssistApi session2, IdProvider config, Dispatchers2 util) {
        return new CrashLocationRepositoryImpl(session2, config, util);
    }

    @Override
    public CrashLocationRepositoryImpl get() {
        // Casts run in constructor order (session, config, util), so reordering the fields must
        // keep this order.
        return create((CrashAssistApi) this.sessionProvider.get(), (IdProvider) this.configProvider.get(), (Dispatchers2) this.utilProvider.get());
    }
}
