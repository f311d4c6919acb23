package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import com.talvario.mobilesdk.core.internal.session.Session;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Each get() builds a new Session. It reads all three providers at call time, not at construction,
 * so every Session gets whatever those providers return at that moment.
 */
public final class SessionFactory implements c_2 {
    private final T4.a_2<Dispatchers2> settingsProvider;

    private final T4.a_2<SessionEventSource> deviceIdStoreProvider;

    private final T4.a_2<SessionRefreshApi> installIdStoreProvider;

    public SessionFactory(T4.a_2<Dispatchers2> provider, T4.a_2<SessionEventSource> provider2, T4.a_2<SessionRefreshApi> provider3) {
        this.settingsProvider = provider;
        this.deviceIdStoreProvider = provider2;
        this.installIdStoreProvider = provider3;
    }

    public static SessionFactory create(T4.a_2<Dispatchers2> provider, T4.a_2<SessionEventSource> provider2, T4.a_2<SessionRefreshApi> provider3) {
        return new SessionFactory(provider, provider2, provider3);
    }

    @Override
    public Session get() {
        return newInstance(settingsProvider.get(), deviceIdStoreProvider.get(), installIdStoreProvider.get());
    }

    /**
     * get() goes through this method, so a Session built with direct arguments is constructed the
     * same way as one built from the providers.
     */
    public static Session newInstance(Dispatchers2 dispatchers, SessionEventSource sessionEventSource, SessionRefreshApi sessionRefreshApi) {
        return new Session(dispatchers, sessionEventSource, sessionRefreshApi);
    }
}
