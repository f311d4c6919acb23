/*
 * Dagger factory that builds a Session from three injected providers, for a Dispatchers, a
 * SessionEventSource and a SessionRefreshApi. create wraps the providers, get resolves them, and
 * the static newInstance does the construction, so callers that already hold the three values can
 * skip the providers.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.session.Session;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class SessionFactory implements Factory {
    private final javax.inject.Provider<Dispatchers> settingsProvider;

    private final javax.inject.Provider<SessionEventSource> deviceIdStoreProvider;

    private final javax.inject.Provider<SessionRefreshApi> installIdStoreProvider;

    public SessionFactory(javax.inject.Provider<Dispatchers> provider, javax.inject.Provider<SessionEventSource> provider2, javax.inject.Provider<SessionRefreshApi> provider3) {
        this.settingsProvider = provider;
        this.deviceIdStoreProvider = provider2;
        this.installIdStoreProvider = provider3;
    }

    public static SessionFactory create(javax.inject.Provider<Dispatchers> provider, javax.inject.Provider<SessionEventSource> provider2, javax.inject.Provider<SessionRefreshApi> provider3) {
        return new SessionFactory(provider, provider2, provider3);
    }

    @Override
    public Session get() {
        // Each call resolves all three providers again and returns a new Session, so this factory
        // caches no Session instance.
        return newInstance(settingsProvider.get(), deviceIdStoreProvider.get(), installIdStoreProvider.get());
    }

    public static Session newInstance(Dispatchers dispatchers, SessionEventSource sessionEventSource, SessionRefreshApi sessionRefreshApi) {
        return new Session(dispatchers, sessionEventSource, sessionRefreshApi);
    }
}
