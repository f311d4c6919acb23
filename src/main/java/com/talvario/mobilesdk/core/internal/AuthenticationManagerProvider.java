/*
 * Produces the AuthenticationManager that callers receive by passing the delegate, logger factory,
 * redacter and coroutine scope to ApiLoggingDecorators.instance.wrapAuthenticationManager. Each
 * get() reads all four providers and wraps again, and nothing is cached in this class. The static
 * wrapAuthenticationManager can also be called directly with ready values.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Wraps the provided authentication manager in its logging decorator on each get(). Order is
 * delegate, logger factory, PII redacter, scope.
 */
public final class AuthenticationManagerProvider implements Factory {
    private final Provider delegateProvider;
    private final Provider apiLoggerFactoryProvider;
    /**
     * Named for the PII redacter, but get() casts its value to DeviceInfoProvider.
     */
    private final Provider piiRedacterProvider;
    private final Provider scopeProvider;

    public AuthenticationManagerProvider(Provider delegateProvider, Provider apiLoggerFactoryProvider, Provider piiRedacterProvider, Provider scopeProvider) {
        this.delegateProvider = delegateProvider;
        this.apiLoggerFactoryProvider = apiLoggerFactoryProvider;
        this.piiRedacterProvider = piiRedacterProvider;
        this.scopeProvider = scopeProvider;
    }

    public static AuthenticationManagerProvider create(Provider delegateProvider, Provider apiLoggerFactoryProvider, Provider piiRedacterProvider, Provider scopeProvider) {
        return new AuthenticationManagerProvider(delegateProvider, apiLoggerFactoryProvider, piiRedacterProvider, scopeProvider);
    }

    @Override
    public AuthenticationManager get() {
        return wrapAuthenticationManager((AuthenticationManager) this.delegateProvider.get(), (ApiLoggerFactory) this.apiLoggerFactoryProvider.get(), (DeviceInfoProvider) this.piiRedacterProvider.get(), (CoroutineScope) this.scopeProvider.get());
    }

    /**
     * Static, so callers that already hold the four values can wrap without providers. A null from
     * the decorator call throws NullPointerException at checkNotNullFromProvides.
     */
    public static AuthenticationManager wrapAuthenticationManager(AuthenticationManager delegate, ApiLoggerFactory apiLoggerFactory, DeviceInfoProvider piiRedacter, CoroutineScope scope) {
        AuthenticationManager manager = ApiLoggingDecorators.instance.wrapAuthenticationManager(delegate, apiLoggerFactory, piiRedacter, scope);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
