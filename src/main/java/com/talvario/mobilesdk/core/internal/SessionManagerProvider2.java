package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class SessionManagerProvider2 implements c_2 {
    private final T4.a_2 stateProvider;

    public SessionManagerProvider2(T4.a_2 stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static SessionManagerProvider2 create(T4.a_2 provider) {
        return new SessionManagerProvider2(provider);
    }

    public static InitAwaitAuthUserProfileManager create(AuthInitializer authInitializer) {
        return new InitAwaitAuthUserProfileManager(authInitializer);
    }

    @Override
    public final InitAwaitAuthUserProfileManager get() {
        // stateProvider must yield the AuthInitializer. Each call wraps it in a new
        // InitAwaitAuthUserProfileManager.
        return create((AuthInitializer) this.stateProvider.get());
    }
}
