package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.session.SessionManager;

public final class SessionManagerProvider3 implements c_2 {
    private final a_2 sessionStoreProvider;
    private final a_2 authManagerProvider;

    @Override
    public final SessionManager get() {
        return createSessionManager((SessionRepository) this.sessionStoreProvider.get(), (AuthenticationManager) this.authManagerProvider.get());
    }

    /**
     * First provider supplies the SessionRepository, second the AuthenticationManager. get() casts
     * them in that order and builds a new SessionManager each call.
     */
    public SessionManagerProvider3(a_2 provider, a_2 provider2) {
        this.sessionStoreProvider = provider;
        this.authManagerProvider = provider2;
    }

    public static SessionManagerProvider3 create(a_2 provider, a_2 provider2) {
        return new SessionManagerProvider3(provider, provider2);
    }

    public static SessionManager createSessionManager(SessionRepository sessionRepository, AuthenticationManager authenticationManager) {
        return new SessionManager(sessionRepository, authenticationManager);
    }
}
