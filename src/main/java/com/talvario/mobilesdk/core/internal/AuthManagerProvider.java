/*
 * Supplies AuthenticationManagerImpl instances for dependency injection by pulling five
 * collaborators from providers and passing them to the manager's constructor. The constructor
 * fills the five Provider fields by position, and get reads each of them once per call. Each get
 * therefore builds a manager from whatever the providers return at that moment. The static
 * createAuthenticationManager lets code that already holds the five objects build a manager
 * without the factory.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.core.internal.auth.AuthenticationManagerImpl;
import com.talvario.mobilesdk.util.internal.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

public final class AuthManagerProvider implements Factory {

    private final Provider dispatchersProvider;
    private final Provider coroutineScopeProvider;
    private final Provider authApiProvider;
    private final Provider sessionRepositoryProvider;
    private final Provider eventEmitterProvider;

    /**
     * Arguments map by position to dispatchers, coroutine scope, auth API, session repository and
     * event emitter, and create passes them through in the same order.
     */
    public AuthManagerProvider(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.dispatchersProvider = provider;
        this.coroutineScopeProvider = provider2;
        this.authApiProvider = provider3;
        this.sessionRepositoryProvider = provider4;
        this.eventEmitterProvider = provider5;
    }

    public static AuthManagerProvider create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new AuthManagerProvider(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds a new AuthenticationManagerImpl on every call; this class caches nothing.
     */
    public static AuthenticationManagerImpl createAuthenticationManager(Dispatchers dispatchers2, CoroutineScope coroutineScope, AuthApi authApi, SessionRepository sessionRepository, EventEmitter eventEmitter) {
        return new AuthenticationManagerImpl(dispatchers2, coroutineScope, authApi, sessionRepository, eventEmitter);
    }

    @Override
    public AuthenticationManagerImpl get() {
        // Each provider result is cast to its expected type, so a provider yielding another type
        // fails with ClassCastException before the manager is built.
        return createAuthenticationManager((Dispatchers) this.dispatchersProvider.get(), (CoroutineScope) this.coroutineScopeProvider.get(), (AuthApi) this.authApiProvider.get(), (SessionRepository) this.sessionRepositoryProvider.get(), (EventEmitter) this.eventEmitterProvider.get());
    }
}
