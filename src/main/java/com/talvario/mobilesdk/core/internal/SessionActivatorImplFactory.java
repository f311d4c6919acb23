/*
 * Dagger factory for SessionActivatorImpl, which is built from a SessionRepository and the
 * AuthenticationManager. get() reads both providers on every call and passes them to the static
 * createSessionManager. Code that already holds both objects can call createSessionManager without
 * the factory.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.session.SessionActivatorImpl;

public final class SessionActivatorImplFactory implements Factory {
    /**
     * These are raw providers whose types are set only by the casts in get(). If they are swapped
     * at construction, the error shows up later as a ClassCastException on the first get().
     */
    private final Provider sessionStoreProvider;
    private final Provider authManagerProvider;

    @Override
    public final SessionActivatorImpl get() {
        return createSessionManager((SessionRepository) this.sessionStoreProvider.get(), (AuthenticationManager) this.authManagerProvider.get());
    }

    /**
     * First provider supplies the SessionRepository, second the AuthenticationManager. get() casts
     * them in that order and builds a new SessionManager each call.
     */
    public SessionActivatorImplFactory(Provider provider, Provider provider2) {
        this.sessionStoreProvider = provider;
        this.authManagerProvider = provider2;
    }

    public static SessionActivatorImplFactory create(Provider provider, Provider provider2) {
        return new SessionActivatorImplFactory(provider, provider2);
    }

    public static SessionActivatorImpl createSessionManager(SessionRepository sessionRepository, AuthenticationManager authenticationManager) {
        return new SessionActivatorImpl(sessionRepository, authenticationManager);
    }
}
