/*
 * Dagger factory that turns an injected ApiLoggerFactory provider into ApiLoggerProvider
 * instances. get() pulls the factory and passes it to the static create overload, so each call
 * makes a new ApiLoggerProvider.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class ApiLoggerFactoryProvider implements Factory {
    private final javax.inject.Provider apiLoggerFactoryProvider;

    public ApiLoggerFactoryProvider(javax.inject.Provider apiLoggerFactoryProvider) {
        this.apiLoggerFactoryProvider = apiLoggerFactoryProvider;
    }

    public static ApiLoggerFactoryProvider create(javax.inject.Provider provider) {
        return new ApiLoggerFactoryProvider(provider);
    }

    public static ApiLoggerProvider create(ApiLoggerFactory apiLoggerFactory) {
        return new ApiLoggerProvider(apiLoggerFactory);
    }

    @Override
    public final ApiLoggerProvider get() {
        // The cast assumes the wrapped provider yields an ApiLoggerFactory; any other type throws
        // ClassCastException here.
        return create((ApiLoggerFactory) this.apiLoggerFactoryProvider.get());
    }
}
