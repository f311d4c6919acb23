package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class SessionStateProvider implements c_2 {
    private final T4.a_2 clockProvider;
    private final T4.a_2 storeProvider;

    public SessionStateProvider(T4.a_2 clockProvider, T4.a_2 storeProvider) {
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }

    public static SessionStateProvider create(T4.a_2 provider, T4.a_2 provider2) {
        return new SessionStateProvider(provider, provider2);
    }

    public static InitAwaitIdProvider create(AuthInitializer authInitializer, AuthValidator authValidator) {
        return new InitAwaitIdProvider(authInitializer, authValidator);
    }

    @Override
    public final InitAwaitIdProvider get() {
        // clockProvider must supply the AuthInitializer and storeProvider the AuthValidator. A new
        // InitAwaitIdProvider is built on each call.
        return create((AuthInitializer) this.clockProvider.get(), (AuthValidator) this.storeProvider.get());
    }
}
