package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.internal.auth.AuthenticationManagerImpl2;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

import kotlinx.coroutines.B_2;

public final class AuthManagerProvider implements c_2 {

    private final a_2 dispatchersProvider;
    private final a_2 coroutineScopeProvider;
    private final a_2 authApiProvider;
    private final a_2 sessionRepositoryProvider;
    private final a_2 eventEmitterProvider;

    /**
     * Order is dispatchers, coroutine scope, auth API, session repository, event emitter. create
     * and get() keep it, and a swapped provider fails with ClassCastException in get().
     */
    public AuthManagerProvider(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        this.dispatchersProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.authApiProvider = provider3;
        this.sessionRepositoryProvider = provider4;
        this.eventEmitterProvider = provider5;
    }

    public static AuthManagerProvider create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4, a_2 provider5) {
        return new AuthManagerProvider(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds a new AuthenticationManagerImpl2 on every call; this class caches nothing.
     */
    public static AuthenticationManagerImpl2 createAuthenticationManager(Dispatchers2 dispatchers2, B_2 coroutineScope, AuthApi authApi, SessionRepository sessionRepository, EventEmitter eventEmitter) {
        return new AuthenticationManagerImpl2(dispatchers2, coroutineScope, authApi, sessionRepository, eventEmitter);
    }

    @Override
    public AuthenticationManagerImpl2 get() {
        return createAuthenticationManager((Dispatchers2) this.dispatchersProvider.get(), (B_2) this.coroutineScopeProvider.get(), (AuthApi) this.authApiProvider.get(), (SessionRepository) this.sessionRepositoryProvider.get(), (EventEmitter) this.eventEmitterProvider.get());
    }
}
