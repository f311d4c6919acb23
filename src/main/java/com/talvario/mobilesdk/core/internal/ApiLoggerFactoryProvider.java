package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class ApiLoggerFactoryProvider implements c_2 {
    private final T4.a_2 apiLoggerFactoryProvider;

    public ApiLoggerFactoryProvider(T4.a_2 apiLoggerFactoryProvider) {
        this.apiLoggerFactoryProvider = apiLoggerFactoryProvider;
    }

    public static ApiLoggerFactoryProvider create(T4.a_2 provider) {
        return new ApiLoggerFactoryProvider(provider);
    }

    public static ApiLoggerProvider create(ApiLoggerFactory apiLoggerFactory) {
        return new ApiLoggerProvider(apiLoggerFactory);
    }

    @Override
    public final ApiLoggerProvider get() {
        // Wraps whatever ApiLoggerFactory the provider yields in a new ApiLoggerProvider on each
        // call.
        return create((ApiLoggerFactory) this.apiLoggerFactoryProvider.get());
    }
}
